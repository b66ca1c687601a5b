/*
 * Defines the database schema: version 1, three tables and four default command rows, all queued
 * on DbSchema's CREATE_STATEMENTS and built from SQL fragments inherited from DbSchema. The table
 * and column names are static strings resolved once through LicenseUrl.get. TouchRepository
 * extends this class to reuse those names in its queries. Each queued entry is an Object[] whose
 * first element is SQL text and, for the inserts, whose second element is a String[] of values for
 * the placeholders, in order.
 */
package jp.selmelor.touchpointerpro.db;

import android.view.KeyEvent;

import jp.selmelor.base.db.DbSchema;
import jp.selmelor.base.io.LicenseUrl;

public class TouchQueryBase extends DbSchema {
	
	/**
	 * This value is spliced into the default inserts literally, not bound, for the position and
	 * value columns.
	 */
	protected static final String zeroValue = LicenseUrl.get("");
    protected static final String connectionTable = LicenseUrl.get("");
    /**
     * Shared by connectionTable and touchTable, where it is each table's autoincrement primary
     * key.
     */
    protected static final String idColumn = LicenseUrl.get("");
    protected static final String nameColumn = LicenseUrl.get("");
    /**
     * Shared by connectionTable and touchTable.
     */
    protected static final String timeColumn = LicenseUrl.get("");
    protected static final String commandTable = LicenseUrl.get("");
    protected static final String kindColumn = LicenseUrl.get("");
    protected static final String positionColumn = LicenseUrl.get("");
    protected static final String codeColumn = LicenseUrl.get("");
    protected static final String valueColumn = LicenseUrl.get("");
    protected static final String summaryColumn = LicenseUrl.get("");
    protected static final String touchTable = LicenseUrl.get("");
    protected static final String labelColumn = LicenseUrl.get("");
    /**
     * The kind column of touchTable, kept separate from kindColumn, which belongs to commandTable.
     */
    protected static final String touchKindColumn = LicenseUrl.get("");
    /**
     * The four coordinate columns are declared INTEGER, although RecordParser reads them back as
     * strings.
     */
    protected static final String startXColumn = LicenseUrl.get("");
    protected static final String startYColumn = LicenseUrl.get("");
    protected static final String endXColumn = LicenseUrl.get("");
    protected static final String endYColumn = LicenseUrl.get("");
    protected static final String widthColumn = LicenseUrl.get("");
    protected static final String heightColumn = LicenseUrl.get("");
    protected static final String rotationColumn = LicenseUrl.get("");

	public TouchQueryBase() {
		DB_VERSION = 1;

		// Table definitions
		CREATE_STATEMENTS.add(new Object[]{
						SQL_CREATE_TABLE+
						connectionTable+SQL_OPEN_PAREN+
						idColumn+SQL_INTEGER+SQL_PRIMARY_KEY+SQL_AUTOINCREMENT+SQL_COMMA+
						nameColumn+SQL_TEXT+SQL_COMMA+
						timeColumn+SQL_INTEGER+
						SQL_CLOSE_PAREN});
  		// commandTable has no primary key, so rows are told apart only by their values. For that
  		// reason TouchRepository.removeByKind removes every row that shares a kind.
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_CREATE_TABLE+
  						commandTable+SQL_OPEN_PAREN+
  						kindColumn+SQL_INTEGER+SQL_COMMA+
  						positionColumn+SQL_INTEGER+SQL_COMMA+
  						codeColumn+SQL_INTEGER+SQL_COMMA+
  						valueColumn+SQL_INTEGER+SQL_COMMA+
  						summaryColumn+SQL_TEXT+
  						SQL_CLOSE_PAREN});
  		// Besides the start and end points, touchTable stores its own id and the width, height and
  		// rotation the touch was saved under.
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_CREATE_TABLE+
  						touchTable+SQL_OPEN_PAREN+
  						idColumn+SQL_INTEGER+SQL_PRIMARY_KEY+SQL_AUTOINCREMENT+SQL_COMMA+
  						touchKindColumn+SQL_INTEGER+SQL_COMMA+
  						labelColumn+SQL_TEXT+SQL_COMMA+
  						startXColumn+SQL_INTEGER+SQL_COMMA+
  						startYColumn+SQL_INTEGER+SQL_COMMA+
  						endXColumn+SQL_INTEGER+SQL_COMMA+
  						endYColumn+SQL_INTEGER+SQL_COMMA+
  						widthColumn+SQL_INTEGER+SQL_COMMA+
  						heightColumn+SQL_INTEGER+SQL_COMMA+
  						rotationColumn+SQL_INTEGER+SQL_COMMA+
  						timeColumn+SQL_INTEGER+
  						SQL_CLOSE_PAREN});

		// Default rows
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_INSERT_INTO+
  						commandTable+SQL_OPEN_PAREN+
  						kindColumn+SQL_COMMA+
  						positionColumn+SQL_COMMA+
  						codeColumn+SQL_COMMA+
  						valueColumn+SQL_CLOSE_PAREN+
  						SQL_VALUES+SQL_OPEN_PAREN+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						zeroValue+SQL_COMMA+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						zeroValue+SQL_CLOSE_PAREN,
  					new String[]{Integer.toString(0),Integer.toString(KeyEvent.KEYCODE_APP_SWITCH)
  						}});
  		// Like the row above, each default row binds two values, kind then code, takes zeroValue
  		// for position and value, and leaves summary unset. Kinds 0 to 3 get the app-switch, home,
  		// menu and back key codes in turn.
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_INSERT_INTO+
  						commandTable+SQL_OPEN_PAREN+
  						kindColumn+SQL_COMMA+
  						positionColumn+SQL_COMMA+
  						codeColumn+SQL_COMMA+
  						valueColumn+SQL_CLOSE_PAREN+
  						SQL_VALUES+SQL_OPEN_PAREN+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						zeroValue+SQL_COMMA+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						zeroValue+SQL_CLOSE_PAREN,
  					new String[]{Integer.toString(1),Integer.toString(KeyEvent.KEYCODE_HOME)
  						}});
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_INSERT_INTO+
  						commandTable+SQL_OPEN_PAREN+
  						kindColumn+SQL_COMMA+
  						positionColumn+SQL_COMMA+
  						codeColumn+SQL_COMMA+
  						valueColumn+SQL_CLOSE_PAREN+
  						SQL_VALUES+SQL_OPEN_PAREN+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						zeroValue+SQL_COMMA+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						zeroValue+SQL_CLOSE_PAREN,
  					new String[]{Integer.toString(2),Integer.toString(KeyEvent.KEYCODE_MENU)
  						}});
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_INSERT_INTO+
  						commandTable+SQL_OPEN_PAREN+
  						kindColumn+SQL_COMMA+
  						positionColumn+SQL_COMMA+
  						codeColumn+SQL_COMMA+
  						valueColumn+SQL_CLOSE_PAREN+
  						SQL_VALUES+SQL_OPEN_PAREN+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						zeroValue+SQL_COMMA+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						zeroValue+SQL_CLOSE_PAREN,
  					new String[]{Integer.toString(3),Integer.toString(KeyEvent.KEYCODE_BACK)
  						}});
	}

}
