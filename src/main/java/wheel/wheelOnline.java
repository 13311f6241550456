/*
 * Runs a background loop that finds the next game in wheelgtime by its end time, sleeps until that
 * time and then posts a reset status over HTTP. While it sleeps, CD runs a one-second timer that
 * counts the remaining seconds down through the static interval field and, at two fixed counts,
 * reloads the game row and posts its id and times. Both threads use the static DBdriver fields,
 * and each select first closes whatever connection is stored there.
 */
package wheel;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class wheelOnline {
	
	/**
	 * Seconds left in the countdown; static, so a later CD call overwrites it.
	 */
	static int interval;
	static Timer timer;
	
	public static  String formatDateToString(Date date, String format, String timeZone)
	{
		   // null check
		   if(date == null) return null;
		   // create SimpleDateFormat object with input format
		   SimpleDateFormat sdf = new SimpleDateFormat(format);
		   // default system timezone if passed null or empty
		   if(timeZone == null || "".equalsIgnoreCase(timeZone.trim()))
		   {
		     timeZone = Calendar.getInstance().getTimeZone().getID();
		   }
		   // set timezone to SimpleDateFormat
		   sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
		   // return Date in required format with timezone as String
		   return sdf.format(date);
	}
	
	/**
	 * Parses HH:mm:ss in the IST zone into epoch seconds on the epoch's first day; only
	 * differences are used, so the zone cancels out. Unparseable text is logged and yields 0.
	 */
	public static long Timetosec(String time)
	{
		 DateFormat dateFormat;
		try {
			dateFormat = new SimpleDateFormat("HH:mm:ss");

			dateFormat.setTimeZone(TimeZone.getTimeZone("IST"));
	    return dateFormat.parse(time).getTime() / 1000;
	} catch (ParseException ex) 
	{
	    Logger.getLogger(DateFormatter.class.getName()).log(Level.SEVERE, null, ex);
	}
		return 0;
		
		
		
}
	
	
	
	/**
	 * Tick k runs k seconds after the call and returns secs minus k. With secs 30 the ten-second
	 * branch fires 20 seconds in and the two-second branch 28 seconds in; with secs under 10 the
	 * first branch never fires.
	 */
	public void  CD(String secs,String gameid,String stime,String etime,String url) 
	{

		int  delay = 1000;   // delay for 1 sec.
		int  period = 1000;  // repeat every sec.
		timer = new Timer();
		interval = Integer.parseInt(secs);

		timer.scheduleAtFixedRate(new TimerTask() 
		{

		    public void run() 
		    {
		    	// seconds left in the countdown
		    	int secondsLeft=setInterval();
		    	 
		    
		    	// Ten seconds before the end, reload one unfinished game row and post its id,
		    	// stime and etime to the fixed status endpoint.
		    	if(secondsLeft==10)
		        {

		    	try
		        {
		    	DBConnection dbConnection=new DBConnection();
		    	Date ThreadDate = new Date();
		    	String CurrentTime= wheelOnline.formatDateToString(ThreadDate, "HH:mm:ss", "IST");
		    	System.out.println(CurrentTime);
		            ResultSet rs = dbConnection.select("select * from wheelgtime where etime>='"+CurrentTime+"' limit 1");
		            long tic=0;
			             if(rs.next())
			             {
			            	 System.out.println("Draw ID="+rs.getString("id"));
			            	 System.out.println("TIC="+tic);
			            		 HttpURLConnectionAPI http =new HttpURLConnectionAPI();
				                            
				                String userPar = "gameid="+rs.getString("id")+"&stime="+rs.getString("stime")+"&etime="+rs.getString("etime");
				                System.out.println(userPar);

				                http.sendPOST("http://draws.alpha.example/?r=C_UpdateGameStatusapi",userPar);

			            	 
			            	
			            	
			             }
			             rs.close();
			             // Closes the connection and clears the shared fields. The next select
			             // opens a new connection.
			             if(DBdriver.con!=null) DBdriver.con.close();
			             DBdriver.con=null;
			             DBdriver.rs=null;
			             DBdriver.st=null;
							
			      
			 	
			     }
		     catch ( IOException e)
			     {
			    	 Logger.getLogger(wheelOnline.class.getName()).log(Level.SEVERE, null, e);
			     }
		 
		     catch ( SQLException | RuntimeException ex) 
			     {
			    	 Logger.getLogger(wheelOnline.class.getName()).log(Level.SEVERE, null, ex);
			     }
		     
		     
		    }
		    	
		    	
		    	// Two seconds before the end the same lookup runs, but the post goes to the url
		    	// passed into CD.
		    	if(secondsLeft==2)
		        {

		    	try
		        {
		    	DBConnection dbConnection=new DBConnection();
		    	Date ThreadDate = new Date();
		    	String CurrentTime= wheelOnline.formatDateToString(ThreadDate, "HH:mm:ss", "IST");
		    	System.out.println(CurrentTime);
		            ResultSet rs = dbConnection.select("select * from wheelgtime where etime>='"+CurrentTime+"' limit 1");
		            long tic=0;
			             if(rs.next())
			             {
			            	 System.out.println("Draw ID="+rs.getString("id"));
			            	 System.out.println("TIC="+tic);
			            		 HttpURLConnectionAPI http =new HttpURLConnectionAPI();
				                            
				                String userPar = "gameid="+rs.getString("id")+"&stime="+rs.getString("stime")+"&etime="+rs.getString("etime");
				                System.out.println(userPar);

				                http.sendPOST(url,userPar);

			            	 
			            	
			            	
			             }
			             rs.close();
			             if(DBdriver.con!=null) DBdriver.con.close();
			             DBdriver.con=null;
			             DBdriver.rs=null;
			             DBdriver.st=null;
							
			      
			 	
			     }
		     catch ( IOException e)
			     {
			    	 Logger.getLogger(wheelOnline.class.getName()).log(Level.SEVERE, null, e);
			     }
		 
		     catch ( SQLException | RuntimeException ex) 
			     {
			    	 Logger.getLogger(wheelOnline.class.getName()).log(Level.SEVERE, null, ex);
			     }
		     
		     
		    }
		    	
		    	
		    	
		    }

		}, delay, period);
		
	}
	
	/**
	 * Returns the count after lowering it by one. When it is 1 on entry the timer is cancelled;
	 * that run still finishes with 0 and no tick follows. Example: interval 3 yields 2, 1, 0.
	 */
	private static final int setInterval() {
		if (interval == 1) 
		{
			timer.cancel();
		}

		return --interval;
	}

	/**
	 * Starts one thread that loops forever; each pass handles at most one game.
	 */
	public static void main(String args[]) 
	{
		
		try {
		
		Thread t2 = new Thread() 
		{
	        public void run() 
	        {
	         while(true)
	         {
	        	 
	        	 try
	             {
	 	    	DBConnection dbConnection=new DBConnection();
	 	    	wheelOnline wl=new wheelOnline();
	 	    	String url="http://draws.alpha.example/?r=C_LuckyWheelServerResultapi";
	 	    	Date ThreadDate = new Date();
			    	String CurrentTime= wheelOnline.formatDateToString(ThreadDate, "HH:mm:ss", "IST");
			    	System.out.println(CurrentTime);
		            // An etime not earlier than the current HH:mm:ss text means the game has not
		            // ended; with no such row the pass sleeps five minutes.
		            ResultSet rs = dbConnection.select("select * from wheelgtime where etime>='"+CurrentTime+"' limit 1");
		            long tic=0;
			             if(rs.next())
			             {
			            	 System.out.println("Draw ID="+rs.getString("id"));
			            	 long etime= wheelOnline.Timetosec(rs.getString("etime"));
			            	 long ctime= wheelOnline.Timetosec(CurrentTime);
			            	 tic=etime-ctime;
			            	// Rows with etime equal to now give tic 0; sleeping 3 seconds lets the
			            	// clock pass that etime so a later game is found.
			            	if(tic<=0) 
			            	{
			            		Thread.sleep(3000);
			            		tic=0;
			            	}
			            	else
			            	{
				            	 System.out.println("TIC="+tic);
				            	 // The countdown runs on the timer's thread while this thread
				            	 // sleeps the same tic seconds, then posts status=0 at the game's
				            	 // end. Example: etime 10:05:00 at 10:04:30 gives a 30-second
				            	 // wait.
				            	 wl.CD(String.valueOf(tic),rs.getString("id"),rs.getString("stime"),rs.getString("etime"),url); 
				            	 TimeUnit.SECONDS.sleep(tic);
			    				HttpURLConnectionAPI http =new HttpURLConnectionAPI();
				                            
				                http.sendPOST("http://draws.alpha.example/?r=C_UpdateGameStatus","status=0");

			            	
			            		
			            		
			            		
			            	}
			            	
			            	
			             }
			             else
			             {
			            	 
			            	 TimeUnit.MINUTES.sleep(5);
			            	 System.out.println("Thread Daded");
			            	 
			            	 		             
			             }
			             // select leaves its connection open for the result set, so it is closed
			             // here; a null rs from a failed select throws in rs.next() instead and
			             // reaches the catch, skipping this step.
			             rs.close();
			             if(DBdriver.con!=null) DBdriver.con.close();
			             DBdriver.con=null;
			             DBdriver.rs=null;
			             DBdriver.st=null;
							
			      
			 	
			     }
			 
		     catch (InterruptedException | SQLException | RuntimeException ex)
			     {
			    	 System.out.println(ex.getMessage());
			    
			     }
	 	     catch (IOException e)
		     {
		    	 System.out.println(e.getMessage());
		     }
	            
	         }		
	         
	        }
	  };
	  
	  t2.start();
		}
		catch (Exception e)
	    {
	    	
	    }

	}

	

}
