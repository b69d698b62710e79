package org.dorbetia.cw.jm01301;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/* The following Class acts as a test suite to run all the unit tests in one go
 * 
 * */

@RunWith(Suite.class)
@Suite.SuiteClasses({
	// A new test class only runs with this suite once it is listed here.
	DatabaseManagerTest.class,
	ResultItemTest.class,
	SnippetTest.class,
	WindowTest.class
})
public class AllTests {
}
