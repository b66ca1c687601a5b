/*
 * Runs every read and write on the three tables defined in TouchQueryBase through DbQueries,
 * binding each argument as a string to a placeholder. Reads pass their String[] rows to
 * RecordParser, whose column indices depend on the select order written here, so the two must
 * change together. Writes return the boolean that DbQueries.execute gives back.
 */
package jp.selmelor.touchpointerpro.db;

import java.util.List;

import jp.selmelor.base.db.DbQueries;

public final class TouchRepository extends TouchQueryBase {

	/**
	 * Reads every connectionTable row sorted on the time column, selecting id, name and time in
	 * the order parseLinks expects.
	 */
	public static final List loadAll() {
		return RecordParser.parseLinks(DbQueries.query(
				SQL_SELECT+
				idColumn+SQL_COMMA+
				nameColumn+SQL_COMMA+
				timeColumn+
				SQL_FROM+
				connectionTable+
				SQL_ORDER_BY+
				timeColumn+
				SQL_ORDER_DIRECTION,
				null));
	}
	/**
	 * Returns the commands of one kind, and parseActions drops any row whose code
	 * Constants.commandMap does not know.
	 */
	public static final List loadByKind(int kind){
		return RecordParser.parseActions(DbQueries.query(
				SQL_SELECT+
				kindColumn+SQL_COMMA+
				positionColumn+SQL_COMMA+
				codeColumn+SQL_COMMA+
				valueColumn+SQL_COMMA+
				summaryColumn+
				SQL_FROM+
				commandTable+
				SQL_WHERE+
				kindColumn+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Integer.toString(kind)}));
	}
	/**
	 * type is stored in the code column, so a later loadByKind returns it as code.
	 */
	public static final boolean saveEntry(int kind,int position,int type,long value,String text){
		return DbQueries.execute(
				SQL_INSERT_INTO+
				commandTable+SQL_OPEN_PAREN+
				kindColumn+SQL_COMMA+
				positionColumn+SQL_COMMA+
				codeColumn+SQL_COMMA+
				valueColumn+SQL_COMMA+
				summaryColumn+SQL_CLOSE_PAREN+
				SQL_VALUES+SQL_OPEN_PAREN+
				SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_CLOSE_PAREN,
				new String[]{Integer.toString(kind),Integer.toString(position),Integer.toString(type),Long.toString(value),text});
	}
	public static final boolean removeById(long rowId){
		return DbQueries.execute(
				SQL_DELETE_FROM+
				connectionTable+
				SQL_WHERE+
				idColumn+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Long.toString(rowId)});
	}
	/**
	 * Adds a new connectionTable row. text goes into the name column, rowId goes into the time
	 * column, and the id is assigned by autoincrement.
	 */
	public static final boolean updateLabel(String text,long rowId){
		return DbQueries.execute(
				SQL_INSERT_INTO+
				connectionTable+SQL_OPEN_PAREN+
				nameColumn+SQL_COMMA+
				timeColumn+SQL_CLOSE_PAREN+
				SQL_VALUES+SQL_OPEN_PAREN+
				SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_CLOSE_PAREN,
				new String[]{text,Long.toString(rowId)});
	}
	/**
	 * newRecord must hold ten values in insert order: label, time, kind, startX, startY, endX,
	 * endY, width, height, rotation. This order differs from the select order used by loadItems.
	 */
	public static final boolean insertRecord(String[] newRecord){
		return DbQueries.execute(
				SQL_INSERT_INTO+
				touchTable+SQL_OPEN_PAREN+
				labelColumn+SQL_COMMA+
				timeColumn+SQL_COMMA+
				touchKindColumn+SQL_COMMA+
				startXColumn+SQL_COMMA+
				startYColumn+SQL_COMMA+
				endXColumn+SQL_COMMA+
				endYColumn+SQL_COMMA+
				widthColumn+SQL_COMMA+
				heightColumn+SQL_COMMA+
				rotationColumn+SQL_CLOSE_PAREN+
				SQL_VALUES+SQL_OPEN_PAREN+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_CLOSE_PAREN,
				newRecord);
	}
	
	/**
	 * Matches linkId against touchTable's own primary key, so the list holds at most one record,
	 * and parseActions reads only its first element.
	 */
	public static final List loadItems(long linkId) {
		return RecordParser.parseTouchRecords(DbQueries.query(
				SQL_SELECT+
				idColumn+SQL_COMMA+
				touchKindColumn+SQL_COMMA+
				labelColumn+SQL_COMMA+
				startXColumn+SQL_COMMA+
				startYColumn+SQL_COMMA+
				endXColumn+SQL_COMMA+
				endYColumn+SQL_COMMA+
				widthColumn+SQL_COMMA+
				heightColumn+SQL_COMMA+
				rotationColumn+SQL_COMMA+
				timeColumn+
				SQL_FROM+
				touchTable+
				SQL_WHERE+
				idColumn+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Long.toString(linkId)}));
	}
	/**
	 * Deletes every connectionTable row and leaves touchTable and commandTable untouched.
	 */
	public static final boolean clearAll() {
		return DbQueries.execute(SQL_DELETE_FROM+connectionTable,null);
	}
	
	/**
	 * Removes every command row of the given kind, including the default rows.
	 */
	public static final boolean removeByKind(int kind){
		return DbQueries.execute(SQL_DELETE_FROM+
				commandTable+SQL_WHERE+
				kindColumn+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Integer.toString(kind)});
	}
	public static final List loadAllRecords() {
		return RecordParser.parseTouchRecords(DbQueries.query(
				SQL_SELECT+
				idColumn+SQL_COMMA+
				touchKindColumn+SQL_COMMA+
				labelColumn+SQL_COMMA+
				startXColumn+SQL_COMMA+
				startYColumn+SQL_COMMA+
				endXColumn+SQL_COMMA+
				endYColumn+SQL_COMMA+
				widthColumn+SQL_COMMA+
				heightColumn+SQL_COMMA+
				rotationColumn+SQL_COMMA+
				timeColumn+
				SQL_FROM+
				touchTable+
				SQL_ORDER_BY+
				timeColumn+
				SQL_ORDER_DIRECTION,
				null));
	}
	public static final boolean removeByItem(long id){
		return DbQueries.execute(SQL_DELETE_FROM+
				touchTable+SQL_WHERE+
				idColumn+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Long.toString(id)});
	}
	/**
	 * Deletes every touchTable row.
	 */
	public static final boolean clearItems() {
		return DbQueries.execute(SQL_DELETE_FROM+touchTable,null);
	}
}
