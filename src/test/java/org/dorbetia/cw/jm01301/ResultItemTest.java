package org.dorbetia.cw.jm01301;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

/* The following class is used to test that the ResultItem class works as intended.
 * 
 * */

public class ResultItemTest {
	
	//Ensures that the creator properly sets values
	@Test
	public void testCreation(){
		Date today = new Date();

		// The same Date instance is passed in, so the later check compares against an identical
		// time.
		ResultItem resultItem = new ResultItem(0, "Item1", "Java", today);
		Assert.assertEquals(resultItem.getSnippetIndex(), 0L);
		Assert.assertEquals(resultItem.getTitle(), "Item1");
		Assert.assertEquals(resultItem.getLanguage(), "Java");
		// Date equality compares milliseconds, so the stored date must hold exactly the time
		// passed in.
		Assert.assertEquals(resultItem.getDateCreated(), today);
	}
	
	
	//Ensures that setters properly set values
	@Test
	public void testSetters(){
		Date today = new Date();

		ResultItem resultItem = new ResultItem(0, "Item1", "Java", today);
		resultItem.setSnippetIndex(2);
		Assert.assertEquals(resultItem.getSnippetIndex(), 2L);
		
		resultItem.setTitle("new title");
		Assert.assertEquals(resultItem.getTitle(), "new title");
		
		resultItem.setLanguage("new language");
		Assert.assertEquals(resultItem.getLanguage(), "new language");
		
		// Date(0) is the epoch, so it differs from today and shows the setter really replaced the
		// value.
		Date newDate = new Date(0);
		resultItem.setDateCreated(newDate);
		Assert.assertEquals(resultItem.getDateCreated(), newDate);

	}
	
	
}
