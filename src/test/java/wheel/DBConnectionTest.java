/*
 * Checks DBConnection against the live database: a failing statement gives false from insertData
 * and null from select, and each select replaces the shared DBdriver.con, closing the earlier one.
 */
package wheel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.Test;

public class DBConnectionTest {

	@Test
	public void aFailingStatementGivesFalseAndNull()
	{
		DBConnection dbConnection = new DBConnection();
		assertFalse(dbConnection.insertData("insert into no_such_table values (1)"));
		assertNull(dbConnection.select("select * from no_such_table"));
	}

	@Test
	public void aNewQueryClosesTheEarlierConnection() throws Exception
	{
		DBConnection dbConnection = new DBConnection();
		assertNotNull(dbConnection.select("select 1"));
		// Taken before the second select, which swaps in a new connection.
		Connection earlier = DBdriver.con;
		assertNotNull(dbConnection.select("select 1"));
		assertTrue(earlier.isClosed());
	}

}
