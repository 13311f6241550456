package wheel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts form parameters to the draws web server and prints its answer.
 */
public class HttpURLConnectionAPI {

	public void sendPOST(String url, String params) throws IOException
	{
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		con.setDoOutput(true);
		try (OutputStream os = con.getOutputStream())
		{
			os.write(params.getBytes(StandardCharsets.UTF_8));
		}

		System.out.println("POST Response Code :: " + con.getResponseCode());
		// Throws IOException for an error code, which the callers catch.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)))
		{
			StringBuilder response = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null)
			{
				response.append(line);
			}
			System.out.println(response);
		}
	}

}
