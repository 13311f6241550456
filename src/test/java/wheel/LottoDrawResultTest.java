/*
 * Seeds lottoweight with weights 3 and 4, runs LottoDrawResult.main with System.out captured, and
 * expects the success line and then their total, 3 + 4 = 7.
 */
package wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.PreparedStatement;

import org.junit.Test;

public class LottoDrawResultTest {

	@Test
	public void printsTheTotalOfTheWeights() throws Exception
	{
		// Emptying the table first makes the total depend only on the rows inserted below.
		assertTrue(new DBConnection().insertData("delete from lottoweight"));
		assertTrue(DBConnection.setConnection());
		PreparedStatement insert = DBdriver.con.prepareStatement("insert into lottoweight (weight) values (?)");
		for (int weight : new int[] {3, 4})
		{
			insert.setInt(1, weight);
			insert.executeUpdate();
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			LottoDrawResult.main(new String[0]);
		}
		finally
		{
			System.setOut(console);
		}
		// Separators are normalised to \n so that the comparison holds on any platform.
		assertEquals("Sucess\n7\n", out.toString().replace(System.lineSeparator(), "\n"));
	}

}
