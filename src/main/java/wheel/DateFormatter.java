package wheel;

/**
 * Names the logger that Timetosec reports parse failures to.
 */
public class DateFormatter {

}
