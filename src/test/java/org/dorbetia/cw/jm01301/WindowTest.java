/*
 * Tests point user.home at a fresh temporary folder in setUp, so the database file that open
 * writes and Window reads lives there, and tearDown disposes all windows and restores the
 * property. Each test seeds snippets through open, reaches Window's private fields by reflection,
 * and runs its actions on the event dispatch thread with invokeAndWait so assertions see settled
 * state. Events go straight to Window's own listeners through fire rather than through the AWT
 * event queue. Actions that open a modal dialog start with invokeLater instead and are finished by
 * closeDialog.
 */
package org.dorbetia.cw.jm01301;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EventListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* The following class drives the main window as a user does, one test for each of its jobs.
 * It needs a display (Xvfb in CI) and keeps the database in a temporary home folder.
 * 
 * */

public class WindowTest {

	/**
	 * JUnit creates this folder before each test and deletes it afterwards, so no test sees
	 * another's database.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * The user.home value from before the test, put back in tearDown.
	 */
	private String realHome;
	/**
	 * Assigned on the event dispatch thread by open and read by field through reflection.
	 */
	private Window window;

	/**
	 * Like Runnable but may throw checked exceptions, so reflective or setup lambdas can be passed
	 * to onEdt.
	 */
	private interface Step {
		void run() throws Exception;
	}

	@Before
	public void setUp() {
		realHome = System.getProperty("user.home");
		// setUp runs before each test body, so the property is already changed when open builds
		// any Window.
		System.setProperty("user.home", home.getRoot().getPath());
	}

	@After
	public void tearDown() throws Exception {
		// Disposing every window, Help and dialogs included, keeps a window from one test from
		// being found by await in the next.
		onEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) w.dispose();
		});
		System.setProperty("user.home", realHome);
	}

	//Saves snippets where the window looks for them, then opens the window
	private void open(Snippet... saved) throws Exception {
		// With no snippets nothing is written, so the window starts with no file or with one the
		// test wrote itself.
		if (saved.length > 0) {
			new DatabaseManager(new File(home.getRoot(), "snippet_manager.db").getPath())
					.saveToDatabase(new ArrayList<Snippet>(Arrays.asList(saved)));
		}
		onEdt(() -> window = new Window());
	}

	private static Snippet snippet(String title, String language, String tags, long date) {
		// Code and description are built from the title so a test can tell which snippet filled
		// each field; date is milliseconds since the epoch.
		return new Snippet(title, "code of " + title, "about " + title, language, new Date(date), tags);
	}

	private static void onEdt(Step step) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				// invokeAndWait rethrows this wrapped in an InvocationTargetException, so a
				// failure inside the step fails the test.
				throw new RuntimeException(e);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) throws Exception {
		// getDeclaredField finds only fields declared in Window itself, and the unchecked cast
		// means a wrong type shows up as a ClassCastException at the caller.
		Field f = Window.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(window);
	}

	private String text(String name) throws Exception {
		return this.<JTextComponent>field(name).getText();
	}

	private void click(String name) throws Exception {
		AbstractButton button = field(name);
		// doClick runs the button's action listeners as a real click would.
		onEdt(button::doClick);
	}

	//Hands the event to the listeners that Window added to the component
	private static void fire(Component c, AWTEvent e) {
		// Only key, focus and mouse listeners are gathered, matching the three event IDs handled
		// below.
		List<EventListener> listeners = new ArrayList<EventListener>();
		Collections.addAll(listeners, c.getKeyListeners());
		Collections.addAll(listeners, c.getFocusListeners());
		Collections.addAll(listeners, c.getMouseListeners());
		for (EventListener l : listeners) {
			// Keeps only classes nested in Window, whose names start with "Window$", so listeners
			// that Swing's look and feel installs are skipped.
			if (!l.getClass().getName().startsWith(Window.class.getName() + "$")) continue;
			// Each listener gets only the callback that matches the event ID, so a focus listener
			// never sees a key event.
			if (l instanceof KeyListener && e.getID() == KeyEvent.KEY_RELEASED) ((KeyListener) l).keyReleased((KeyEvent) e);
			if (l instanceof FocusListener && e.getID() == FocusEvent.FOCUS_LOST) ((FocusListener) l).focusLost((FocusEvent) e);
			if (l instanceof MouseListener && e.getID() == MouseEvent.MOUSE_RELEASED) ((MouseListener) l).mouseReleased((MouseEvent) e);
		}
	}

	private void type(String name, String value) throws Exception {
		JTextComponent c = field(name);
		onEdt(() -> {
			c.setText(value);
			// setText alone does not notify key listeners, so a KEY_RELEASED follows to trigger
			// Window's handler as typing would.
			fire(c, new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		});
	}

	private void selectRow(int row) throws Exception {
		JList<ResultItem> list = field("resultItem_List");
		onEdt(() -> {
			list.setSelectedIndex(row);
			// The selection is changed first so the mouse release handler reads the new selected
			// index.
			fire(list, new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
		});
	}

	private List<String> titles() throws Exception {
		JList<ResultItem> list = field("resultItem_List");
		List<String> titles = new ArrayList<String>();
		// ResultItem.toString returns the title, so this lists row titles in display order.
		for (int i = 0; i < list.getModel().getSize(); i++) titles.add(list.getModel().getElementAt(i).toString());
		return titles;
	}

	private int selectedRow() throws Exception {
		return this.<JList<ResultItem>>field("resultItem_List").getSelectedIndex();
	}

	private ArrayList<Snippet> snippets() throws Exception {
		return field("snippets");
	}

	/**
	 * Depth-first search returning the first match, or null when the tree holds none.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	//Waits for a window of the type to show, up to ten seconds
	private static <T extends java.awt.Window> T await(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			}
			// Polling happens on the test thread, leaving the event dispatch thread free to show
			// the window.
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " was shown");
	}

	//Closes the modal dialog that is showing and returns its message
	private static String closeDialog() throws Exception {
		JDialog dialog = await(JDialog.class);
		// The message of the option pane inside the dialog, turned into text for matching.
		String message = find(dialog, JOptionPane.class).getMessage().toString();
		onEdt(dialog::dispose);
		//The handler that opened the dialog goes on once it is closed
		onEdt(() -> {});
		return message;
	}

	@Test
	public void testStartListsSavedSnippets() throws Exception {
		open(snippet("beta", "Java", "b", 1000), snippet("Alpha", "C", "a", 2000));

		// Alpha comes first although it was saved second, so rows follow title order, not save
		// order.
		Assert.assertEquals(Arrays.asList("Alpha", "beta"), titles());
		Assert.assertFalse(this.<Component>field("title_textField").isEnabled());
		Assert.assertFalse(this.<Component>field("tags_textField").isEnabled());
		// With nothing selected the editor holds a single space.
		Assert.assertEquals(" ", text("code_editor"));
	}

	@Test
	public void testNewSnippetFromButtonAndMenu() throws Exception {
		open();
		Assert.assertFalse(this.<Component>field("minus_btn").isEnabled());

		// The creation time must fall between this moment and the check below.
		long before = System.currentTimeMillis();
		click("plus_btn");
		Snippet created = snippets().get(0);
		Assert.assertEquals("New Snippet", created.getTitle());
		Assert.assertTrue(created.getDateCreated().getTime() >= before);
		Assert.assertTrue(created.getDateCreated().getTime() <= System.currentTimeMillis());
		Assert.assertEquals(Arrays.asList("New Snippet"), titles());
		Assert.assertEquals(0, selectedRow());
		Assert.assertEquals("New Snippet", text("title_textField"));
		Assert.assertTrue(this.<Component>field("title_textField").isEnabled());
		Assert.assertTrue(this.<Component>field("minus_btn").isEnabled());

		click("newSnippet_menuItem");
		Assert.assertEquals(2, snippets().size());
		Assert.assertEquals(Arrays.asList("New Snippet", "New Snippet"), titles());
		// Both rows share a title, so only the presence of a selection is checked.
		Assert.assertTrue(selectedRow() >= 0);
	}

	@Test
	public void testSelectShowsSnippet() throws Exception {
		Snippet second = snippet("B", "Python", "x,y", 86400000L);
		//Saved before A, so the list row and the snippet's position differ
		open(second, snippet("A", "Java", "a", 1000));

		selectRow(1);

		Assert.assertEquals("B", text("title_textField"));
		Assert.assertEquals("code of B", text("code_editor"));
		Assert.assertEquals("about B", text("description_area"));
		Assert.assertEquals("Python", text("language_textField"));
		Assert.assertEquals("x,y", text("tags_textField"));
		// The label shows the date as hours:minutes day/month/year.
		Assert.assertEquals(new SimpleDateFormat("HH:mm dd/MM/yyyy").format(second.getDateCreated()),
				this.<JLabel>field("dateTime_label").getText());
	}

	@Test
	public void testEditChangesStoredSnippet() throws Exception {
		open(snippet("Old", "Java", "a", 1000));
		selectRow(0);

		// Each type fires the key listener, so the stored snippet changes with no separate save
		// step.
		type("title_textField", "Renamed");
		type("code_editor", "int x = 1;");
		type("description_area", "new description");
		type("language_textField", "Kotlin");

		Snippet edited = snippets().get(0);
		Assert.assertEquals("Renamed", edited.getTitle());
		Assert.assertEquals(Arrays.asList("Renamed"), titles());
		Assert.assertEquals("int x = 1;", edited.getCode());
		Assert.assertEquals("new description", edited.getDescription());
		Assert.assertEquals("Kotlin", edited.getLanguage());
	}

	@Test
	public void testTagsRule() throws Exception {
		open(snippet("A", "Java", "old", 1000));
		selectRow(0);
		JTextComponent tags = field("tags_textField");

		// A comma separated list without spaces is accepted when the field loses focus.
		onEdt(() -> {
			tags.setText("a,b");
			fire(tags, new FocusEvent(tags, FocusEvent.FOCUS_LOST));
		});
		Assert.assertEquals("a,b", snippets().get(0).getTags());

		// A space, an empty element between commas and an empty field are each rejected.
		for (String bad : new String[] { "a, b", "a,,b", "" }) {
			// invokeLater because the handler shows a modal dialog, which would block
			// invokeAndWait until the dialog closes.
			SwingUtilities.invokeLater(() -> {
				tags.setText(bad);
				fire(tags, new FocusEvent(tags, FocusEvent.FOCUS_LOST));
			});
			Assert.assertTrue(bad, closeDialog().contains("comma seperated list of tags with no spaces"));
			// After rejection the field reverts to the last accepted tags and the snippet keeps
			// them.
			Assert.assertEquals(bad, "a,b", tags.getText());
			Assert.assertEquals(bad, "a,b", snippets().get(0).getTags());
		}
	}

	@Test
	public void testDeleteFromButtonAndMenu() throws Exception {
		open(snippet("A", "Java", "a", 1000), snippet("B", "Java", "b", 2000), snippet("C", "Java", "c", 3000));
		selectRow(2);

		click("minus_btn");
		Assert.assertEquals(Arrays.asList("A", "B"), titles());
		// Deleting the last row selects the new last row, index 1.
		Assert.assertEquals(1, selectedRow());
		Assert.assertEquals("B", text("title_textField"));

		click("deleteSnippet_menuItem");
		Assert.assertEquals(Arrays.asList("A"), titles());
		Assert.assertEquals("A", text("title_textField"));

		// Deleting the only snippet leaves the window as at an empty start, with fields and minus
		// button disabled.
		click("minus_btn");
		Assert.assertTrue(snippets().isEmpty());
		Assert.assertTrue(titles().isEmpty());
		Assert.assertFalse(this.<Component>field("title_textField").isEnabled());
		Assert.assertFalse(this.<Component>field("minus_btn").isEnabled());
	}

	@Test
	public void testSortByComboAndDirection() throws Exception {
		// Dates are Banana 3000, apple 1000, cherry 2000 and languages Python, java, C, so each
		// sort gives a different order.
		open(snippet("Banana", "Python", "b", 3000), snippet("apple", "java", "a", 1000),
				snippet("cherry", "C", "c", 2000));
		JComboBox<String> combo = field("sortSetting_combo");

		Assert.assertEquals(Arrays.asList("apple", "Banana", "cherry"), titles());
		onEdt(() -> combo.setSelectedIndex(1));
		// Index 1 sorts by language ignoring case: C, java, Python.
		Assert.assertEquals(Arrays.asList("cherry", "apple", "Banana"), titles());
		onEdt(() -> combo.setSelectedIndex(0));
		// Index 0 sorts by date: 1000, 2000, 3000.
		Assert.assertEquals(Arrays.asList("apple", "cherry", "Banana"), titles());

		click("sortDes_btn");
		// The direction button reverses the current key: dates 3000, 2000, 1000.
		Assert.assertEquals(Arrays.asList("Banana", "cherry", "apple"), titles());
		onEdt(() -> combo.setSelectedIndex(1));
		Assert.assertEquals(Arrays.asList("Banana", "apple", "cherry"), titles());
		onEdt(() -> combo.setSelectedIndex(2));
		// Index 2 sorts by title, here descending ignoring case.
		Assert.assertEquals(Arrays.asList("cherry", "Banana", "apple"), titles());

		click("sortAsc_btn");
		Assert.assertEquals(Arrays.asList("apple", "Banana", "cherry"), titles());
	}

	@Test
	public void testSearchAndClearSearch() throws Exception {
		open(snippet("Hello World", "Java", "greeting,intro", 1000), snippet("Sorter", "Python", "algo", 2000),
				snippet("Misc", "C", "x", 3000));
		JTextComponent search = field("search_textField");

		// Each query matches one field ignoring case: "world" the title, "PYTHON" the language,
		// "Intro" a tag.
		String[][] cases = { { "world", "Hello World" }, { "PYTHON", "Sorter" }, { "Intro", "Hello World" } };
		for (String[] c : cases) {
			onEdt(() -> search.setText(c[0]));
			click("go_btn");
			Assert.assertEquals(c[0], Arrays.asList(c[1]), titles());
		}
		onEdt(() -> search.setText("nothing"));
		click("go_btn");
		Assert.assertTrue(titles().isEmpty());

		click("clearSearch_btn");
		// Clearing brings back every row in title order and resets the search field to its
		// placeholder.
		Assert.assertEquals(Arrays.asList("Hello World", "Misc", "Sorter"), titles());
		Assert.assertEquals("Search", search.getText());
	}

	@Test
	public void testSaveOnCloseLoadAtStart() throws Exception {
		//A file that cannot be read gives an empty list and is kept aside rather than overwritten
		File db = new File(home.getRoot(), "snippet_manager.db");
		// Written before open so the window meets the unreadable file at start.
		Files.write(db.toPath(), "not a list".getBytes());
		open();
		click("plus_btn");
		type("title_textField", "Kept");

		// Calls the window's closing listeners directly, which saves the snippets without really
		// closing the frame.
		onEdt(() -> {
			for (WindowListener l : window.getWindowListeners()) {
				l.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			}
		});
		// A second Window reads the file the first one saved.
		open();

		Assert.assertEquals(Arrays.asList("Kept"), titles());
		Assert.assertEquals("not a list", new String(Files.readAllBytes(new File(db.getPath() + ".bak").toPath())));
	}

	@Test
	public void testAboutDialog() throws Exception {
		open();
		AbstractButton about = field("about_menuItem");
		// invokeLater because the About message is a modal dialog.
		SwingUtilities.invokeLater(about::doClick);

		Assert.assertTrue(closeDialog().startsWith("Snippet Manager\n"));
	}

	@Test
	public void testHelpWindow() throws Exception {
		open();
		click("help_menuItem");

		// click returned, so the help window does not block and await can find it.
		Help help = await(Help.class);
		Assert.assertEquals("Help", help.getTitle());
		Assert.assertTrue(find(help, JTextArea.class).getText().contains("search your snippets by title, language and tags"));
	}
}
