/*
 * Runs the main window of a snippet manager: it loads a list of Snippet objects through
 * DatabaseManager at start-up, lets the user create, delete, edit, search and sort them, and saves
 * the list back when the window closes. The snippets list is the one store of data, while
 * resultsModel holds the ResultItem rows shown in the JList, each carrying the position of its
 * snippet so a clicked row can be mapped back to it. currentSnippetIndex names the snippet shown
 * in the editor fields, and the edit handlers write straight into that snippet on key release or
 * focus loss. After the list's contents change, populateResultSet rebuilds every row so the stored
 * positions match again and re-sorts them. Sort direction is kept by which arrow button is
 * disabled, not by a separate field.
 */
package org.dorbetia.cw.jm01301;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class Window extends javax.swing.JFrame {
    
    /**
     * Variables
     */
    private static final long serialVersionUID = 3642603350964133628L;
    /**
     * Position in snippets of the snippet shown in the editor fields, or -1 when none is shown.
     * displaySnippet disables the editors at -1, and the edit methods index snippets with it
     * without checking, so it must be a valid position whenever those editors can fire.
     */
    private int currentSnippetIndex = -1;
    /**
     * Built in the constructor over a file in the user's home folder; it is used once to load at
     * start-up and once to save in the window-closing handler.
     */
    private DatabaseManager databaseManager = null;
    /**
     * Rows for the JList. populateResultSet and searchSnippets replace it with a new model while
     * sortSnippets reorders it in place, so after each replacement updateResults must hand the
     * current instance to the JList again.
     */
    private DefaultListModel<ResultItem> resultsModel = null;
    /**
     * Master list loaded from the database. ResultItem indices and currentSnippetIndex refer to
     * positions in it, so removing an element shifts every later position down by one and the rows
     * must be rebuilt.
     */
    private ArrayList<Snippet> snippets = null;
    
    /**
     * Default Constructor
     */
    public Window() {
        // Must run first: populateResultSet reads the sort combo box and arrow buttons, and
        // displaySnippet writes into the editor fields.
        initComponents();
        databaseManager = new DatabaseManager(
                System.getProperty("user.home") + "/snippet_manager.db"
        );
        // The snippets must be loaded before the rows are built, since populateResultSet makes one
        // row per snippet.
        snippets = databaseManager.loadFromDatabase();
        resultsModel = new DefaultListModel<>();
        // Builds the rows in the default order, Title ascending. currentSnippetIndex is still -1
        // here, so displaySnippet then blanks and disables the editors until a row is clicked.
        populateResultSet();
        updateResults();
        displaySnippet();
    }

    /**
     * Initialise all the components and layout.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        plus_btn = new JButton();
        minus_btn = new JButton();
        sortSetting_combo = new JComboBox<>();
        sortAsc_btn = new JButton();
        sortDes_btn = new JButton();
        search_textField = new JTextField();
        go_btn = new JButton();
        resultItem_pane = new JScrollPane();
        resultItem_List = new JList<ResultItem>();
        clearSearch_btn = new JButton();
        description_label = new JLabel();
        dateTime_label = new JLabel();
        description_pane = new JScrollPane();
        description_area = new JTextArea();
        language_label = new JLabel();
        language_textField = new JTextField();
        tags_textField = new JTextField();
        tags_label = new JLabel();
        title_textField = new JTextField();
        code_pane = new JScrollPane();
        code_editor = new JEditorPane();
        menuBar = new JMenuBar();
        file_Menu = new JMenu();
        newSnippet_menuItem = new JMenuItem();
        deleteSnippet_menuItem = new JMenuItem();
        about_menu = new JMenu();
        about_menuItem = new JMenuItem();
        help_menuItem = new JMenuItem();

        // With EXIT_ON_CLOSE the frame's registered window listeners are notified before the JVM
        // exits, so the windowClosing handler below gets to save the snippets first.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Code Snippet Manager");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        plus_btn.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 48)); // NOI18N
        plus_btn.setText("+");
        plus_btn.setToolTipText("New Snippet");
        plus_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                plus_btnActionPerformed(evt);
            }
        });

        minus_btn.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 48)); // NOI18N
        minus_btn.setText("-");
        minus_btn.setToolTipText("Delete Snippet");
        minus_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                minus_btnActionPerformed(evt);
            }
        });

        sortSetting_combo.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 29)); // NOI18N
        sortSetting_combo.setModel(new DefaultComboBoxModel<String>(new String[] { "Date", "Language", "Title" }));
        // Set before the listener is added, so choosing Title as the default fires no sort while
        // resultsModel is still null.
        sortSetting_combo.setSelectedIndex(2);
        sortSetting_combo.setToolTipText("Sort Mode");
        sortSetting_combo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sortSetting_comboActionPerformed(evt);
            }
        });

        sortAsc_btn.setFont(new java.awt.Font("DejaVu Sans", Font.PLAIN, 8)); // NOI18N
        sortAsc_btn.setText("\u25b2");
        sortAsc_btn.setToolTipText("Sort Ascending");
        // The disabled arrow marks the active direction. Starting with this one disabled leaves
        // sortDes_btn enabled, which sortSnippets callers read as ascending.
        sortAsc_btn.setEnabled(false);
        sortAsc_btn.setPreferredSize(new java.awt.Dimension(30, 40));
        sortAsc_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sortAsc_btnActionPerformed(evt);
            }
        });

        sortDes_btn.setFont(new java.awt.Font("DejaVu Sans", Font.PLAIN, 8)); // NOI18N
        sortDes_btn.setText("\u25bc");
        sortDes_btn.setToolTipText("Sort Descending");
        sortDes_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sortDes_btnActionPerformed(evt);
            }
        });

        search_textField.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 32)); // NOI18N
        // "Search" acts as a placeholder: the focus handlers clear it when the field gains focus
        // and put it back when the field is left empty.
        search_textField.setText("Search");
        search_textField.setToolTipText("Search Snippets");
        search_textField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                search_textFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                search_textFieldFocusLost(evt);
            }
        });

        go_btn.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 32)); // NOI18N
        go_btn.setText("Go");
        go_btn.setToolTipText("Search");
        go_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                go_btnActionPerformed(evt);
            }
        });

        resultItem_List.setMaximumSize(new java.awt.Dimension(258, 764));
        resultItem_List.setMinimumSize(new java.awt.Dimension(258, 764));
        resultItem_List.setName(""); // NOI18N
        resultItem_List.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                resultItem_ListMouseReleased(evt);
            }
        });
        resultItem_pane.setViewportView(resultItem_List);

        clearSearch_btn.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 32)); // NOI18N
        clearSearch_btn.setText("Clear Search");
        clearSearch_btn.setToolTipText("Clear search results");
        clearSearch_btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearSearch_btnActionPerformed(evt);
            }
        });

        description_label.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 29)); // NOI18N
        description_label.setText("Description:");

        dateTime_label.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 26)); // NOI18N
        dateTime_label.setText("hh:mm dd/mm/yy");

        description_area.setColumns(19);
        description_area.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 29)); // NOI18N
        description_area.setRows(3);
        description_area.setToolTipText("Description of the Snippet");
        description_area.setWrapStyleWord(true);
        description_area.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                description_areaKeyReleased(evt);
            }
        });
        description_pane.setViewportView(description_area);

        language_label.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 29)); // NOI18N
        language_label.setText("Language:");

        language_textField.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 29)); // NOI18N
        language_textField.setToolTipText("Programming Language");
        language_textField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                language_textFieldKeyReleased(evt);
            }
        });

        tags_textField.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 29)); // NOI18N
        tags_textField.setToolTipText("Tags are used to find Snippets");
        // Tags are checked only when focus leaves the field, so the error dialog appears once
        // editing ends rather than on every keystroke.
        tags_textField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                tags_textFieldFocusLost(evt);
            }
        });

        tags_label.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 29)); // NOI18N
        tags_label.setText("Tags:");

        title_textField.setFont(new java.awt.Font("Cantarell", Font.PLAIN, 27)); // NOI18N
        // The title field uses "New Snippet" as its placeholder, the same text createNewSnippet
        // gives a new snippet.
        title_textField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                title_textFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                title_textFieldFocusLost(evt);
            }
        });
        title_textField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                title_textFieldKeyReleased(evt);
            }
        });

        // Each key release copies the whole editor text into the current snippet through editCode.
        code_editor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                code_editorKeyReleased(evt);
            }
        });
        code_pane.setViewportView(code_editor);

        file_Menu.setText("File");

        newSnippet_menuItem.setText("New Snippet");
        newSnippet_menuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newSnippet_menuItemActionPerformed(evt);
            }
        });
        file_Menu.add(newSnippet_menuItem);

        deleteSnippet_menuItem.setText("Delete Snippet");
        deleteSnippet_menuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteSnippet_menuItemActionPerformed(evt);
            }
        });
        file_Menu.add(deleteSnippet_menuItem);

        menuBar.add(file_Menu);

        about_menu.setText("About");

        about_menuItem.setText("About");
        about_menuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                about_menuItemActionPerformed(evt);
            }
        });
        about_menu.add(about_menuItem);

        help_menuItem.setText("Help");
        help_menuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                help_menuItemActionPerformed(evt);
            }
        });
        about_menu.add(help_menuItem);

        menuBar.add(about_menu);

        setJMenuBar(menuBar);

        // Horizontally the window is a top row of buttons, sort controls and search box, with the
        // result list and Clear Search column beside an editor column below it; vertically those
        // rows are stacked with fixed 22-pixel outer gaps.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(plus_btn, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(minus_btn, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(sortSetting_combo, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(sortAsc_btn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .addComponent(sortDes_btn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                        .addGap(81, 81, 81)
                        .addComponent(search_textField, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(go_btn, GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(clearSearch_btn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(resultItem_pane, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE))
                        .addGap(30, 30, 30)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(language_label)
                                            .addComponent(tags_label))
                                        .addGap(35, 35, 35))
                                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(description_label)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(language_textField)
                                    .addComponent(tags_textField)
                                    .addComponent(description_pane)))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(title_textField, GroupLayout.PREFERRED_SIZE, 338, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(dateTime_label))
                            .addComponent(code_pane, GroupLayout.Alignment.TRAILING))))
                .addGap(22, 22, 22))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(sortAsc_btn, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sortDes_btn, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addComponent(sortSetting_combo)
                    .addComponent(plus_btn, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .addComponent(minus_btn, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .addComponent(search_textField)
                    .addComponent(go_btn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(title_textField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dateTime_label))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(code_pane, GroupLayout.PREFERRED_SIZE, 511, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(description_label)
                            .addComponent(description_pane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(language_label)
                            .addComponent(language_textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(resultItem_pane, GroupLayout.PREFERRED_SIZE, 764, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tags_textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tags_label)
                    .addComponent(clearSearch_btn))
                .addGap(22, 22, 22))
        );

        // Sizes the frame to the preferred sizes the layout works out from the fixed component
        // widths and heights above.
        pack();
    }
    
    private void plus_btnActionPerformed(final ActionEvent evt) {
        createNewSnippet();
    }
    
    private void minus_btnActionPerformed(final ActionEvent evt) {
        deleteSnippet();
    }
    
    /**
     * Re-sorts the current rows whenever a new mode is chosen, keeping the present direction: an
     * enabled descending button means the list is ascending.
     */
    private void sortSetting_comboActionPerformed(final ActionEvent evt) {
        sortSnippets(getSortSetting(), sortDes_btn.isEnabled());
    }
    
    /**
     * Ascending chosen: this button is disabled and the descending one enabled, so
     * sortDes_btn.isEnabled() gives true and the sort runs ascending.
     */
    private void sortAsc_btnActionPerformed(final ActionEvent evt) {
        sortAsc_btn.setEnabled(false);
        sortDes_btn.setEnabled(true);
        sortSnippets(getSortSetting(), sortDes_btn.isEnabled());
    }
    
    /**
     * Descending chosen: the states are swapped, so sortDes_btn.isEnabled() gives false and
     * sortSnippets reverses the sorted rows.
     */
    private void sortDes_btnActionPerformed(final ActionEvent evt) {
        sortAsc_btn.setEnabled(true);
        sortDes_btn.setEnabled(false);
        sortSnippets(getSortSetting(), sortDes_btn.isEnabled());
    }
    
    /**
     * Passes the field text exactly as it stands; searchSnippets matches it as a case-insensitive
     * substring.
     */
    private void go_btnActionPerformed(final ActionEvent evt) {
        searchSnippets(search_textField.getText());
    }
    
    /**
     * The order matters: selectSnippet turns the clicked row into currentSnippetIndex, which
     * displaySnippet then reads to fill the editors.
     */
    private void resultItem_ListMouseReleased(final java.awt.event.MouseEvent evt) {                                      
        selectSnippet();
        displaySnippet();
    }
    
    /**
     * Fired on each key release, so the title is stored while typing rather than when the field is
     * left.
     */
    private void title_textFieldKeyReleased(final KeyEvent evt) {                                            
        editTitle();
    }
    
    /**
     * Fired on each key release; the description is stored and the rows rebuilt as each key is
     * released.
     */
    private void description_areaKeyReleased(final KeyEvent evt) {                                             
        editDescription();
    }
    
    private void language_textFieldKeyReleased(final KeyEvent evt) {                                               
        editLanguage();
    }
    
    private void clearSearch_btnActionPerformed(final ActionEvent evt) {
        clearSearch();
    }

    private void tags_textFieldFocusLost(FocusEvent evt) {
        // The field can still hold focus when the last snippet is deleted and it is disabled, so
        // there may be no snippet to edit when it loses focus.
        if (currentSnippetIndex > -1) {
            editTags();
        }
    }
    
    /**
     * Restores the placeholder when the user leaves the field empty.
     */
    private void search_textFieldFocusLost(final java.awt.event.FocusEvent evt) {                                           
        String term = search_textField.getText();
        
        if(term.equals("")) {
            search_textField.setText("Search");
        }
    }
    
    /**
     * Clears the placeholder only when it is still the exact text "Search", so a typed term is
     * kept on refocus.
     */
    private void search_textFieldFocusGained(final java.awt.event.FocusEvent evt) {
        String term = search_textField.getText();
        
        if(term.equals("Search")) {
            search_textField.setText("");
        }
    }
    
    private void newSnippet_menuItemActionPerformed(final ActionEvent evt) {                                            
        createNewSnippet();
    }
    
    private void deleteSnippet_menuItemActionPerformed(final ActionEvent evt) {                                               
        deleteSnippet();
    }
    
    private void about_menuItemActionPerformed(final ActionEvent evt) {                                               
        JOptionPane.showMessageDialog(this,
                "Snippet Manager\n" +
                "COM1028 Coursework\n" +
                "2018 Alex Sample, All Rights Reserved\n" +
                "author@snippets.example",
                "About",
                JOptionPane.INFORMATION_MESSAGE
        );
    }
    
    /**
     * Hands the Help menu item over to Help.main().
     */
    private void help_menuItemActionPerformed(final ActionEvent evt) {                                               
        Help.main();
    }
    
    /**
     * Writes the whole snippets list, including every edit made through the key and focus
     * handlers, back through the database manager.
     */
    private void formWindowClosing(final java.awt.event.WindowEvent evt) {                                   
        databaseManager.saveToDatabase(snippets);
    }
    
    /**
     * Clears the placeholder title so typing starts from an empty field; the snippet itself is not
     * changed here.
     */
    private void title_textFieldFocusGained(final java.awt.event.FocusEvent evt) {                                            
        String title = title_textField.getText();
        
        if(title.equals("New Snippet")) {
            title_textField.setText("");
        }
    }
    
    /**
     * Only the field text is restored to "New Snippet"; the snippet's title is written only by key
     * releases through editTitle, so this setText does not change it.
     */
    private void title_textFieldFocusLost(final java.awt.event.FocusEvent evt) {
        String title = title_textField.getText();
        
        if(title.equals("")) {
            title_textField.setText("New Snippet");
        }
    }
    
    private void code_editorKeyReleased(final java.awt.event.KeyEvent evt) {
        editCode();
    }
    
    /**
     * Main
     */
    public static void main(String args[]) {
        // Builds and shows the frame on the event dispatch thread, where Swing components are
        // meant to be created and used.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Window().setVisible(true);
            }
        });
    }
    
    /**
     * Creates a new snippet, adds to list, and updates the view
     */
    private void createNewSnippet() {
        // The new snippet gets the title text "New Snippet" and the current time as its creation
        // date.
        snippets.add(new Snippet(
                "New Snippet",
                "",
                "",
                "",
                new Date(),
                ""
        ));
        
        // The snippet was appended, so its position is the last one, for example 5 when the list
        // now has six snippets.
        currentSnippetIndex = snippets.size() - 1;
        displaySnippet();
        // Rebuilding from all snippets also drops any search filter, so the new snippet is always
        // in the list.
        populateResultSet();
        updateResults();
        // After the rebuild the rows are sorted, so the new row can sit anywhere (under Title
        // ascending, "New Snippet" lands among the titles starting with N); setSelected looks it
        // up by snippet index to highlight it.
        setSelected();
        // updateResults may have disabled this when the list was empty; a snippet now exists, so
        // deleting is allowed again.
        minus_btn.setEnabled(true);
    }
    
    /**
     * Remove a snippet from the list, update the view 
     */
    private void deleteSnippet() {
        // Nothing to delete when no snippet is selected
        if (currentSnippetIndex < 0) {
            return;
        }
        
        // Removing shifts every later snippet down one place, so the existing rows hold stale
        // positions until populateResultSet below rebuilds them; the rebuild also drops any search
        // filter.
        snippets.remove(currentSnippetIndex);
        
        // Read before the model is replaced, because JList.setModel clears the selection.
        int currentListIndex = resultItem_List.getSelectedIndex();
        
        populateResultSet();
        updateResults();
        
        // Aims at the row above the deleted one: with rows 0 to 4 and row 3 deleted, row 2 of the
        // four remaining rows is chosen. Deleting row 0 gives -1, which becomes row 0 if any rows
        // remain, or -1 once the list is empty.
        int newListIndex = currentListIndex - 1;
        
        if (newListIndex < 0) {
            if (resultsModel
                    .getSize() > 0) {
                newListIndex = 0;
            } else {
                newListIndex = -1;
            }
        } else if (newListIndex > resultsModel.getSize()) {
            newListIndex = resultsModel.getSize();
        }
        
        // With -1 no row ends up selected, because the new model already cleared the selection.
        resultItem_List.setSelectedIndex(newListIndex);
        
        // selectSnippet turns the chosen row into currentSnippetIndex, -1 when no row is selected,
        // and displaySnippet then fills or blanks and disables the editors to match.
        selectSnippet();
        displaySnippet();
    }
    
    /**
     * Edit the title of the current snippet and update the view
     */
    private void editTitle() {
        // Runs on every key release, so the snippet's title always matches the field. The rows are
        // rebuilt and re-sorted to show the new title; that replaces the model, so the row loses
        // its highlight while currentSnippetIndex stays on the same snippet.
        String newTitle = title_textField.getText();
        snippets.get(currentSnippetIndex).setTitle(newTitle);
        populateResultSet();
        updateResults();
    }
    
    /**
     * Edit the language of the current snippet
     */
    private void editLanguage() {
        // Writes only into the snippet; unlike editTitle it does not rebuild the list rows.
        String newLanguage = language_textField.getText();
        snippets.get(currentSnippetIndex).setLanguage(newLanguage);
    }
    
    /**
     * Edit the description of the current snippet and update view
     */
    private void editDescription() {
        // Stores the text and then rebuilds and re-sorts the rows the same way editTitle does.
        String newDescription = description_area.getText();
        snippets.get(currentSnippetIndex).setDescription(newDescription);
        populateResultSet();
        updateResults();
    }
    
    /**
     * Edit the code content of the current snippet
     */
    private void editCode() {
        // Stores the editor's full text on each key release; the rows are not touched because they
        // hold no code.
        String newCode = code_editor.getText();
        snippets.get(currentSnippetIndex).setCode(newCode);
    }
    
    /**
     * Edit the tags of the current snippet and update view
     */
    private void editTags() {
        String tagStr = tags_textField.getText();
        // Splitting on commas gives the candidate tags: "hello,world" gives two, "hello, world"
        // gives a tag with a space, and an empty field gives a single empty string, so both of the
        // last two are rejected.
        String[] tags = tagStr.split(",");
        boolean valid = true;
        
        for (String tag : tags) {
            // One tag with a space or an empty tag, for example the middle one in "a,,b", marks
            // the whole field invalid; the loop stops at the first bad tag.
            if (tag.contains(" ") || tag.equals("")) {
                valid = false;
                break;
            }
        }
        
        if (valid == true) {
            // The raw field text is stored as the tags string, the same comma-separated form that
            // searchSnippets later splits again.
            snippets.get(currentSnippetIndex).setTags(tagStr);
        } else {
            JOptionPane.showMessageDialog(
                    this,
                    "The tag field must contain a comma seperated list of tags with no" +
                    " spaces and no trailing comma.\n" +
                    "Example: \"hello,world,introduction,easy\"", "Error",
                    JOptionPane.ERROR_MESSAGE
            );
            
            // On rejection the field goes back to the tags last stored for the snippet, so invalid
            // text is never kept.
            tags_textField.setText(snippets.get(currentSnippetIndex).getTags());
        }
    }
    
    /**
     * Search snippets for term
     * @param term A word to search snippets for
     */
    private void searchSnippets(String term) {
        // A snippet matches if the term is a case-insensitive substring of its title, its language
        // or any one of its comma-separated tags, checked in that order; an empty term matches
        // every snippet.
        ArrayList<Snippet> results = new ArrayList<Snippet>();
        
        for (Snippet snippet : snippets) {
            if (snippet.getTitle().toUpperCase().contains(term.toUpperCase())) {
                results.add(snippet);
            } else if (snippet.getLanguage().toUpperCase().contains(term.toUpperCase())) {
                results.add(snippet);
            } else {
                // Tags are checked only when title and language both fail. A snippet with several
                // matching tags is added once per match, which the contains test below makes
                // harmless.
                String tagStr = snippet.getTags();
                String[] tags = tagStr.split(",");
                
                for (String tag : tags) {
                    if (tag.toUpperCase().contains(term.toUpperCase())) {
                        results.add(snippet);
                    }
                }
            }
        }
        
        // Rows are built by walking snippets in stored order and keeping those found in results,
        // so each match appears once with its real position as the row's index.
        resultsModel = new DefaultListModel<ResultItem>();
        
        for (int i = 0; i < snippets.size(); i++) {
            if (results.contains(snippets.get(i))) {
                Snippet snippet = snippets.get(i);
                
                ResultItem item = new ResultItem(
                        i,
                        snippet.getTitle(),
                        snippet.getLanguage(),
                        snippet.getDateCreated()
                );
                
                resultsModel.addElement(item);
            }
        }
        
        // The matches are shown in stored order; the sort setting is not applied here, but using
        // the sort controls afterwards reorders just these rows, so the filter is kept.
        updateResults();
    }

    /**
     * Repopulates results list with all results to view
     */
    private void clearSearch() {        
        // Rebuilds and re-sorts rows for every snippet, which also re-installs the model on the
        // list, then puts back the search placeholder.
        populateResultSet();
        search_textField.setText("Search");
    }
    
    /**
     * Find a combo box sort setting
     * @return The setting in the combobox as an enum
     */
    private SortSetting getSortSetting() {
        SortSetting setting = null;
        
        // The case numbers must follow the item order given to the combo box model: Date,
        // Language, Title.
        switch (sortSetting_combo.getSelectedIndex()) {
            case 0: // Date
                setting = SortSetting.DATE;
            break;
            
            case 1: // Language
                setting = SortSetting.PROGRAMMING_LANGUAGE;
            break;
            
            case 2: // Title
                setting = SortSetting.TITLE;
                
                break;
        }
        
        return setting;
    }
    
    /**
     * Sort the results list via Java 8 Lambda.
     * @param setting Sort by Title, Language or Date
     * @param ascending True if sort is ascending, otherwise descending
     */
    private void sortSnippets(final SortSetting setting, boolean ascending) {
        // Copies the current rows, whether all snippets or search results, so sorting keeps
        // whatever filter is in place.
        final ArrayList<ResultItem> resultSet = Collections.list(resultsModel.elements());
        
        switch (setting) {
            case DATE:
                // Date's compareTo orders rows from oldest to newest creation time.
                Collections.sort(
                        resultSet,
                        (r1, r2) -> r1
                        .getDateCreated()
                        .compareTo(r2.getDateCreated()));
                
                // Collections.sort is stable, so reversing it makes descending the exact mirror of
                // ascending, with rows that compare equal also appearing in reverse order.
                if (!ascending)
                    Collections.reverse(resultSet);
                
                break;
                
            case PROGRAMMING_LANGUAGE:
                // Both sides are upper-cased, so case is ignored: "java" and "Java" compare equal
                // and stay in their previous relative order.
                Collections.sort(
                        resultSet, 
                        (r1, r2) -> r1
                        .getLanguage()
                        .toUpperCase()
                        .compareTo(r2.getLanguage().toUpperCase())
                );
                
                if(!ascending)
                    Collections.reverse(resultSet);
                
                break;
                
            case TITLE:
                // Case-insensitive title order: "beta", "Alpha", "gamma" sort to Alpha, beta,
                // gamma, or gamma, beta, Alpha when descending.
                Collections.sort(
                        resultSet, 
                        (r1, r2) -> r1
                        .getTitle()
                        .toUpperCase()
                        .compareTo(r2.getTitle().toUpperCase())
                );
                
                if (!ascending)
                    Collections.reverse(resultSet);
                
                break;
        }
        
        // The same model instance is emptied and refilled in the new order; updateResults then
        // sets it on the list again.
        resultsModel.clear();
        
        for (ResultItem item : resultSet) {
            resultsModel.addElement(item);
        }
        
        updateResults();
    }
    
    /**
     * Fills in all elements into the results model
     */
    private void populateResultSet() {
        // Each row records its snippet's position i, which is how selectSnippet and setSelected
        // map a row back after sorting has moved it.
        resultsModel = new DefaultListModel<ResultItem>();
        
        for (int i = 0; i < snippets.size(); i++) {
            Snippet snippet = snippets.get(i);
            
            ResultItem item = new ResultItem(
                    i,
                    snippet.getTitle(),
                    snippet.getLanguage(),
                    snippet.getDateCreated()
            );
            
            resultsModel.addElement(item);
        }
        
        // Applies the current mode and direction; sortSnippets ends with updateResults, so the
        // list shows the new rows once this returns.
        sortSnippets(getSortSetting(), sortDes_btn.isEnabled());
    }
    
    /**
     * Display the current snippet in the input/output controls
     */
    private void displaySnippet() {
        // Any index from 0 up fills and enables every editor; -1 is the only value taken as "no
        // snippet".
        if (currentSnippetIndex > -1) {
            Snippet snippet = snippets.get(currentSnippetIndex);
            
            title_textField.setText(snippet.getTitle());
            title_textField.setEnabled(true);
            
            // HH is the 24-hour hour and MM the month, so a time of 14:05 is shown as 14:05.
            String date = new SimpleDateFormat("HH:mm dd/MM/yyyy")
                    .format(snippet.getDateCreated());
            
            dateTime_label.setText(date);
            code_editor.setText(snippet.getCode());
            code_editor.setEnabled(true);
            description_area.setText(snippet.getDescription());
            description_area.setEnabled(true);
            language_textField.setText(snippet.getLanguage());
            language_textField.setEnabled(true);
            tags_textField.setText(snippet.getTags());
            tags_textField.setEnabled(true);
        } else {
            // With no snippet, every editor shows a single space and is disabled, so its key
            // handlers cannot fire and index snippets with -1; the tags field's focus-loss handler
            // has its own guard.
            title_textField.setText(" ");
            title_textField.setEnabled(false);
            dateTime_label.setText(" ");
            code_editor.setText(" ");
            code_editor.setEnabled(false);
            description_area.setText(" ");
            description_area.setEnabled(false);
            language_textField.setText(" ");
            language_textField.setEnabled(false);
            tags_textField.setText(" ");
            tags_textField.setEnabled(false);
        }
    }
    
    /**
     * Update the result set to view newly added snippet and deselec any selected
     */
    private void updateResults() {
        // Installs whichever model is current; JList.setModel also clears the list selection,
        // which is why callers that need a highlight call setSelected afterwards.
        resultItem_List.setModel(resultsModel);
        
        // Only disables the delete button; createNewSnippet is what enables it again.
        if(snippets.size()<1)
            minus_btn.setEnabled(false);
    }
    
    /**
     * Find selected snippet and set current snippet to this
     */
    private void selectSnippet() {
        // The row position is mapped through its ResultItem: if row 0 of a title-sorted list holds
        // snippet position 4, currentSnippetIndex becomes 4.
        int index = resultItem_List.getSelectedIndex();
        
        if (index > -1) {
            ResultItem item = resultsModel.getElementAt(index);
            currentSnippetIndex = item.getSnippetIndex();
        } else {
            currentSnippetIndex = -1;
        }
    }
    
    /**
     * Maintains selection in list
     */
    private void setSelected() {
        // Searches the rows for the one pointing at currentSnippetIndex and selects it; if no row
        // matches, as in a search that excludes the snippet, the selection is left unchanged.
        for (int i = 0; i < resultsModel.getSize(); i++) {
            ResultItem item = resultsModel.getElementAt(i);
            
            if (currentSnippetIndex == item.getSnippetIndex()) {
                resultItem_List.setSelectedIndex(i);
            }
        }
    }
    
    // Variables declaration - do not modify
    private JMenuItem about_menuItem;
    private JMenu about_menu;
    private JButton clearSearch_btn;
    private JEditorPane code_editor;
    private JScrollPane code_pane;
    private JLabel dateTime_label;
    private JMenuItem deleteSnippet_menuItem;
    private JTextArea description_area;
    private JLabel description_label;
    private JScrollPane description_pane;
    private JMenu file_Menu;
    private JButton go_btn;
    private JMenuItem help_menuItem;
    private JLabel language_label;
    private JTextField language_textField;
    private JMenuBar menuBar;
    private JButton minus_btn;
    private JMenuItem newSnippet_menuItem;
    private JButton plus_btn;
    /**
     * Each row's ResultItem carries its snippet's position, and that position, not the row number,
     * identifies the snippet.
     */
    private JList<ResultItem> resultItem_List;
    private JScrollPane resultItem_pane;
    private JTextField search_textField;
    private JButton sortAsc_btn;
    private JButton sortDes_btn;
    private JComboBox<String> sortSetting_combo;
    private JLabel tags_label;
    private JTextField tags_textField;
    private JTextField title_textField;
    // End of variables declaration                   
}
