package wheel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DBConnectionTest {

	@Test
	public void aFailingStatementGivesFalseAndNull()
	{
		DBConnection dbConnection = new DBConnection();
		assertFalse(dbConnection.insertData("insert into no_such_table values (1)"));
		assertNull(dbConnection.select("select * from no_such_table"));
	}

}
