package wheel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A class of its own, so that the program's loop runs in a JVM of its own.
 */
public class wheel_2OutageTest {

	@Test
	public void aFailedQueryAtTenSecondsLeftStillLetsTheResultGo() throws Exception
	{
		DrawJob job = new DrawJob();
		job.away = true;
		List<String> requests = job.run(wheel_2::main, 3);
		assertEquals(Arrays.asList(
				"POST http://draws.beta.example/?r=C_LuckyWheelServerResultapi " + job.body,
				"POST http://draws.beta.example/?r=C_UpdateGameStatus status=0",
				"POST http://draws.beta.example/?r=C_UpdateGameStatus status=0"),
				requests);
	}

}
