/*
 * Prints the sum of the weight column in lottoweight once, through the connection that
 * DBConnection's select opens and leaves open.
 */
package wheel;

import java.sql.ResultSet;

public class LottoDrawResult {

	public static void main(String[] args) 
	  {
		  
	    try
	    {
	    	DBConnection dbConnection=new DBConnection();
	    	ResultSet rs = dbConnection.select("select sum(weight) from lottoweight");
	    
	               if(rs.next())
	                {
	            	   // The column label is the expression text sum(weight) because the query
	            	   // gives no alias.
	            	   System.out.println(rs.getString("sum(weight)"));
	            	               
	                  
	                }  
	              else
	                {
	                  System.out.println("Data Not Found Please try again leter");

	                }
	     }
	        catch(Exception ex)
	        {
	            System.out.println("Exception Error= "+ex.getMessage());
	        }
	  
            

		
	  }

}
