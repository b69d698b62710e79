/*
 * Unit tests for Snippet. One checks that the constructor stores each value, one that each setter
 * replaces its value, and the rest that a null argument to the constructor or to each of the five
 * setters throws IllegalArgumentException.
 */
package org.dorbetia.cw.jm01301;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

/* The following class is used to make sure that the snippet class works properly
 * 
 * */

public class SnippetTest {
	
	//Ensures that the snippet object store data appropriately
	@Test
	public void testSnippetCreate(){
		Date today = new Date();

		Snippet snippet = new Snippet("New snippet", "code", "description", "language", today, "tags");
		Assert.assertEquals(snippet.getTitle(), "New snippet");
		Assert.assertEquals(snippet.getCode(), "code");
		Assert.assertEquals(snippet.getDescription(), "description");
		Assert.assertEquals(snippet.getLanguage(), "language");
		// assertEquals compares with Date.equals; here the getter returns the same object that was
		// passed in.
		Assert.assertEquals(snippet.getDateCreated(), today);
		Assert.assertEquals(snippet.getTags(), "tags");
	}
	
	//Ensures that the setters all work properly
	@Test
	public void testSnippetSetters(){
		Date today = new Date();

		// Empty strings are accepted, since only null is rejected, which gives a valid starting
		// object for the setter checks.
		Snippet snippet = new Snippet("", "", "", "", today, "");

		snippet.setTitle("new title");
		Assert.assertEquals(snippet.getTitle(), "new title");
		
		snippet.setCode("new code");
		Assert.assertEquals(snippet.getCode(), "new code");
		
		snippet.setDescription("new description");
		Assert.assertEquals(snippet.getDescription(), "new description");
		
		snippet.setLanguage("new language");
		Assert.assertEquals(snippet.getLanguage(), "new language");
		
		// The creation date has no setter, so it is not tested here.
		snippet.setTags("new tags");
		Assert.assertEquals(snippet.getTags(), "new tags");
	}

	//Check that exceptions are thrown when snippet attributes are found to be invalid
	@Test(expected=IllegalArgumentException.class)
	public void testInvalidCreation(){
		// The title check runs first, so the exception here comes from the title alone; the other
		// nulls are never reached.
		new Snippet(null, null, null, null, null, null);
	}
	
	/**
	 * expected covers the whole method, so an IllegalArgumentException from the constructor would
	 * also pass. The valid values given to the constructor leave the setter as the only source.
	 */
	@Test(expected=IllegalArgumentException.class)
	public void testInvalidTitle(){
		Date today = new Date();
		Snippet snippet = new Snippet("New snippet", "code", "description", "language", today, "tags");
		snippet.setTitle(null);
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void testInvalidCode(){
		Date today = new Date();
		Snippet snippet = new Snippet("New snippet", "code", "description", "language", today, "tags");
		snippet.setCode(null);
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void testInvalidDescription(){
		Date today = new Date();
		Snippet snippet = new Snippet("New snippet", "code", "description", "language", today, "tags");
		snippet.setDescription(null);
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void testInvalidLanguage(){
		Date today = new Date();
		Snippet snippet = new Snippet("New snippet", "code", "description", "language", today, "tags");
		snippet.setLanguage(null);
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void testInvalidTags(){
		Date today = new Date();
		Snippet snippet = new Snippet("New snippet", "code", "description", "language", today, "tags");
		snippet.setTags(null);
	}
	
	
	
}
