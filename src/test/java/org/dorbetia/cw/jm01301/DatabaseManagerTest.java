package org.dorbetia.cw.jm01301;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

/* The following class is used to test the DatabaseManager class which writes application
 * data to disk and reads it back into the application appropriately
 * 
 * */

public class DatabaseManagerTest {
	
	//Creates a basic list of snippets
	ArrayList<Snippet> snippets = new ArrayList<Snippet>(){
		{
			// Each entry takes the current time as its creation date.
			add(new Snippet("Snippet 1", "code 1", "description 1", "language 1", new Date(), "tags 1"));
			add(new Snippet("Snippet 2", "code 2", "description 2", "language 2", new Date(), "tags 2"));
			add(new Snippet("Snippet 3", "code 3", "description 3", "language 3", new Date(), "tags 3"));
			add(new Snippet("Snippet 4", "code 4", "description 4", "language 4", new Date(), "tags 4"));
		}
	};
		
	//Tests whether data can be saved to disk
	@Test
	public void testSaveToDatabase() throws InterruptedException{
		// Writes into the user's home directory, replacing any test.db already there, and leaves
		// the file in place.
		File testDB = new File(System.getProperty("user.home") + "/test.db");
		DatabaseManager manager = new DatabaseManager(testDB.getAbsolutePath());
		manager.saveToDatabase(snippets);
		
		// Only the file's existence is checked, not its contents or that it loads back.
		Assert.assertEquals(testDB.exists(), true);
	}
	
	
	

}
