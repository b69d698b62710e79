package org.dorbetia.cw.jm01301;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/* The following class is the object used to manage reading and writing to and from the application
 * database. It is passed the path to the desired database location when it is created and, as such,
 * can be reused for alternate database locations.
 * 
 * */


public class DatabaseManager {

	private final String DB_PATH;
	
	public DatabaseManager(final String DB_PATH){
		this.DB_PATH = DB_PATH;
	}
	
	/**
	 * Only the cast to ArrayList is checked at runtime; the Snippet element type is not.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Snippet> loadFromDatabase(){
		ArrayList<Snippet> snippets = null;
		
		// A missing or unreadable file, or an unknown class, gives an empty list instead of an
		// exception. An unreadable file is kept as DB_PATH + ".bak".
		//Setup reader
		try(FileInputStream fis = new FileInputStream(DB_PATH);
				ObjectInputStream ois = new ObjectInputStream(fis)){
			
			//Load file
			snippets = (ArrayList<Snippet>)ois.readObject();
		}catch(IOException | ClassNotFoundException e){
			//If the db file cannot be read then start with a blank list
			snippets = new ArrayList<Snippet>();
			//An existing file that cannot be read is moved aside, so the next save does not overwrite it
			File dbFile = new File(DB_PATH);
			if(dbFile.exists()){
				dbFile.renameTo(new File(DB_PATH + ".bak"));
			}
		}
		
		return snippets;
	}
	
	//Returns true on success
	public boolean saveToDatabase(ArrayList<Snippet> snippets){
		// Opening the output stream replaces any existing file at DB_PATH before writing begins.
		//Setup writer
		try(FileOutputStream fos = new FileOutputStream(DB_PATH);
				ObjectOutputStream oos = new ObjectOutputStream(fos)){
			
			//Write to disk
			// Closing at the end of the try flushes the buffered object data to the file.
			oos.writeObject(snippets);
		}catch(IOException e){
			//Writing failed
			return false;
		}
		return true;
	}
}
