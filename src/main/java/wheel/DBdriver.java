/*
 * Shared static JDBC state: one connection, statement and result set used by DBConnection and both
 * wheel loops, plus fixed connection settings.
 */
package wheel;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.ResultSet;

public class DBdriver 
{
	public  static Connection con = null;
	public static ResultSet rs = null;
	public  static Statement st = null;
	 
	  public final static String con_str="jdbc:mysql://localhost:3306/lottery"; 
	  public final static String con_dri = "com.mysql.jdbc.Driver";
	  public final static String user="root";
	  public final static String pass="";

}
