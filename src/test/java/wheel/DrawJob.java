package wheel;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import draws.DrawsServer;

/**
 * Starts a draw-timer service on one draw that ends 13 seconds from now (IST), with the draws
 * server stand-in behind the JVM's proxy setting, and collects the requests that it receives.
 */
class DrawJob {

	/** The parameters the services post for the draw. */
	String body;

	/** When set, table wheelgtime is renamed away for six seconds from the start of the countdown. */
	boolean away;

	List<String> run(Consumer<String[]> main, int posts) throws Exception
	{
		assertTrue(new DBConnection().insertData("delete from wheelgtime"));
		SimpleDateFormat ist = new SimpleDateFormat("HH:mm:ss");
		ist.setTimeZone(TimeZone.getTimeZone("IST"));
		long now = System.currentTimeMillis();
		String stime = ist.format(new Date(now));
		String etime = ist.format(new Date(now + 13000));
		assertTrue(DBConnection.setConnection());
		PreparedStatement insert = DBdriver.con.prepareStatement("insert into wheelgtime (stime, etime) values (?, ?)", PreparedStatement.RETURN_GENERATED_KEYS);
		insert.setString(1, stime);
		insert.setString(2, etime);
		insert.executeUpdate();
		ResultSet key = insert.getGeneratedKeys();
		key.next();
		body = "gameid=" + key.getLong(1) + "&stime=" + stime + "&etime=" + etime;

		int port;
		try (ServerSocket free = new ServerSocket(0))
		{
			port = free.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		List<String> requests = new ArrayList<>();
		try
		{
			DrawsServer.main(new String[] {String.valueOf(port)});
			main.accept(new String[0]);
			if (away)
			{
				for (long end = now + 5000; !out.toString().contains("TIC=") && System.currentTimeMillis() < end; )
				{
					Thread.sleep(100);
				}
				try (Connection admin = connect())
				{
					admin.createStatement().execute("rename table wheelgtime to wheelgtime_away");
					try
					{
						Thread.sleep(6000);
					}
					finally
					{
						admin.createStatement().execute("rename table wheelgtime_away to wheelgtime");
					}
				}
			}
			for (long end = now + 25000; requests.size() < posts && System.currentTimeMillis() < end; )
			{
				Thread.sleep(200);
				requests.clear();
				for (String line : out.toString().split(System.lineSeparator()))
				{
					if (line.startsWith("POST http://"))
					{
						requests.add(line);
					}
				}
			}
		}
		finally
		{
			System.setOut(console);
		}
		return requests;
	}

	/** Counts the other connections to the database a second from now. */
	static int openConnections() throws Exception
	{
		Thread.sleep(1000);
		try (Connection admin = connect();
				ResultSet count = admin.createStatement().executeQuery("select count(*) from information_schema.processlist where db = 'lottery' and id <> connection_id()"))
		{
			count.next();
			return count.getInt(1);
		}
	}

	private static Connection connect() throws Exception
	{
		return DriverManager.getConnection(DBdriver.con_str, DBdriver.user, DBdriver.pass);
	}

}
