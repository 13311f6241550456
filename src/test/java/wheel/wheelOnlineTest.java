/*
 * Runs wheelOnline through DrawJob on a draw ending in 13 seconds and expects three posts to the
 * local draws server, in order, with one database connection left open; also checks the Timetosec
 * and formatDateToString helpers.
 */
package wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class wheelOnlineTest {

	@Test
	public void postsTheDrawBeforeItsEndAndTheStatusAtIt() throws Exception
	{
		DrawJob job = new DrawJob();
		List<String> requests = job.run(wheelOnline::main, 3);
		assertEquals(Arrays.asList(
				"POST http://draws.alpha.example/?r=C_UpdateGameStatusapi " + job.body,
				"POST http://draws.alpha.example/?r=C_LuckyWheelServerResultapi " + job.body,
				"POST http://draws.alpha.example/?r=C_UpdateGameStatus status=0"),
				requests);
		// The program's loop holds the connection of its next look at the table, and no other.
		assertEquals(1, DrawJob.openConnections());
	}

	@Test
	public void countdownRules()
	{
		// Differences of Timetosec give elapsed seconds, so 10:00:30 minus 10:00:00 is 30; an
		// unparseable string gives 0.
		assertEquals(30, wheelOnline.Timetosec("10:00:30") - wheelOnline.Timetosec("10:00:00"));
		assertEquals(0, wheelOnline.Timetosec("not a time"));

		assertNull(wheelOnline.formatDateToString(null, "HH:mm:ss", "IST"));
		TimeZone jvmZone = TimeZone.getDefault();
		// With a blank zone id the output must match the JVM default zone, which is set here to
		// New York and restored in finally.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try
		{
			Date date = new Date(0);
			assertEquals(new SimpleDateFormat("HH:mm:ss").format(date), wheelOnline.formatDateToString(date, "HH:mm:ss", " "));
		}
		finally
		{
			TimeZone.setDefault(jvmZone);
		}
	}

}
