package wheel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class wheel_2Test {

	@Test
	public void postsTheDrawAndResetsTheStatusBeforeItsEnd() throws Exception
	{
		DrawJob job = new DrawJob();
		List<String> requests = job.run(wheel_2::main, 4);
		assertEquals(Arrays.asList(
				"POST http://draws.beta.example/?r=C_UpdateGameStatusapi " + job.body,
				"POST http://draws.beta.example/?r=C_LuckyWheelServerResultapi " + job.body,
				"POST http://draws.beta.example/?r=C_UpdateGameStatus status=0",
				"POST http://draws.beta.example/?r=C_UpdateGameStatus status=0"),
				requests);
		// The program's loop holds the connection of its next look at the table, and no other.
		assertEquals(1, DrawJob.openConnections());
	}

}
