package wheel;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * All state lives in the static fields of DBdriver, so every instance of this class shares one
 * connection, statement and result set.
 */
public class DBConnection {
	
	/**
	 * Closes the earlier connection, with its statement and result set, and opens a new one into
	 * DBdriver.con. Returns false when any of these steps fails. con stays null when the driver
	 * class or the new connection fails, because it is cleared first.
	 */
	public static boolean setConnection() 
	{    	
	    
	   try   
        {
		   if(DBdriver.con!=null) DBdriver.con.close();
		   DBdriver.con=null;
	DBdriver.rs=null;
    DBdriver.st=null;
    Class.forName(DBdriver.con_dri);
    DBdriver.con=(Connection) DriverManager.getConnection(DBdriver.con_str,DBdriver.user,DBdriver.pass);
    System.out.println("Sucess");
            return true;
        }
        catch(ClassNotFoundException | SQLException e)
        {
            System.out.println(e.getMessage());
            return false;
        } 
	}


     /**
      * Same steps as setConnection, but returns the connection, which is null on failure.
      */
     public Connection SetConnection() 
     {    	
     	
     	try   
         {
     		if(DBdriver.con!=null) DBdriver.con.close();
     		DBdriver.con=null;
     		DBdriver.rs=null;
     		DBdriver.st=null;
     		Class.forName(DBdriver.con_dri);
     		DBdriver.con=(Connection) DriverManager.getConnection(DBdriver.con_str,DBdriver.user,DBdriver.pass);

             System.out.println("Sucess");
             return DBdriver.con;
         }
         catch(ClassNotFoundException | SQLException e)
         {
             System.out.println(e.getMessage());
             return DBdriver.con;
         } 
     }
	

	public boolean insertData(String sql)
	{
		
		
   
	    try  
        {
        	// Every call opens a new connection and replaces the shared one.
        	if (!setConnection())
            {
                return false;
            }
        
        	DBdriver.st=(Statement) DBdriver.con.createStatement();
        	DBdriver.st.execute(sql);
            
         return true;
        }
        catch(Exception e)
        {
        	return false;
        }
	}	
	
	/**
	 * Returns null on any failure, so callers must check the result before calling next().
	 */
	public ResultSet select(String sql) 
	{
		
		
	    try      
        {
	      if (!setConnection())
	       {
           return null;
	       }	
	      DBdriver.st=(Statement) DBdriver.con.createStatement();
        return DBdriver.st.executeQuery(sql);
        }
        catch(Exception e)
        {
          return null;
        }

	}

	/**
	 * Only SQLException is caught here, and it is printed.
	 */
	public void close()
	{
		try 
		{
			DBdriver.con.close();
			// select hands its result set to the caller, so rs is null unless a caller set it.
			if(DBdriver.rs!=null) DBdriver.rs.close();
			DBdriver.st.close();
		}
		catch (SQLException ex) 
		{
			System.out.println("Exception Close DbConneciton "+ex.getMessage());
		}           

	}
	  
}
