package jp.selmelor.touchpointerpro.db;

import java.util.List;

import jp.selmelor.base.db.DbQueries;

public final class TouchRepository extends TouchQueryBase {

	public static final List loadAll() {
		return RecordParser.parseLinks(DbQueries.query(
				SQL_SELECT+
				sqlFragment03+SQL_COMMA+
				sqlFragment04+SQL_COMMA+
				sqlFragment05+
				SQL_FROM+
				sqlFragment02+
				SQL_ORDER_BY+
				sqlFragment05+
				SQL_ORDER_DIRECTION,
				null));
	}
	public static final List loadByKind(int kind){
		return RecordParser.parseActions(DbQueries.query(
				SQL_SELECT+
				sqlFragment07+SQL_COMMA+
				sqlFragment08+SQL_COMMA+
				sqlFragment09+SQL_COMMA+
				sqlFragment10+SQL_COMMA+
				sqlFragment11+
				SQL_FROM+
				sqlFragment06+
				SQL_WHERE+
				sqlFragment07+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Integer.toString(kind)}));
	}
	public static final boolean saveEntry(int kind,int position,int type,long value,String text){
		return DbQueries.execute(
				SQL_INSERT_INTO+
				sqlFragment06+SQL_OPEN_PAREN+
				sqlFragment07+SQL_COMMA+
				sqlFragment08+SQL_COMMA+
				sqlFragment09+SQL_COMMA+
				sqlFragment10+SQL_COMMA+
				sqlFragment11+SQL_CLOSE_PAREN+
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
				sqlFragment02+
				SQL_WHERE+
				sqlFragment03+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Long.toString(rowId)});
	}
	public static final boolean updateLabel(String text,long rowId){
		return DbQueries.execute(
				SQL_INSERT_INTO+
				sqlFragment02+SQL_OPEN_PAREN+
				sqlFragment04+SQL_COMMA+
				sqlFragment05+SQL_CLOSE_PAREN+
				SQL_VALUES+SQL_OPEN_PAREN+
				SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_CLOSE_PAREN,
				new String[]{text,Long.toString(rowId)});
	}
	public static final boolean insertRecord(String[] newRecord){
		return DbQueries.execute(
				SQL_INSERT_INTO+
				sqlFragment12+SQL_OPEN_PAREN+
				sqlFragment13+SQL_COMMA+
				sqlFragment05+SQL_COMMA+
				sqlFragment14+SQL_COMMA+
				sqlFragment15+SQL_COMMA+
				sqlFragment16+SQL_COMMA+
				sqlFragment17+SQL_COMMA+
				sqlFragment18+SQL_COMMA+
				sqlFragment19+SQL_COMMA+
				sqlFragment20+SQL_COMMA+
				sqlFragment21+SQL_CLOSE_PAREN+
				SQL_VALUES+SQL_OPEN_PAREN+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_COMMA+
				SQL_PLACEHOLDER+SQL_COMMA+SQL_PLACEHOLDER+SQL_CLOSE_PAREN,
				newRecord);
	}
	
	public static final List loadItems(long linkId) {
		return RecordParser.parseTouchRecords(DbQueries.query(
				SQL_SELECT+
				sqlFragment03+SQL_COMMA+
				sqlFragment14+SQL_COMMA+
				sqlFragment13+SQL_COMMA+
				sqlFragment15+SQL_COMMA+
				sqlFragment16+SQL_COMMA+
				sqlFragment17+SQL_COMMA+
				sqlFragment18+SQL_COMMA+
				sqlFragment19+SQL_COMMA+
				sqlFragment20+SQL_COMMA+
				sqlFragment21+SQL_COMMA+
				sqlFragment05+
				SQL_FROM+
				sqlFragment12+
				SQL_WHERE+
				sqlFragment03+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Long.toString(linkId)}));
	}
	public static final boolean clearAll() {
		return DbQueries.execute(SQL_DELETE_FROM+sqlFragment02,null);
	}
	
	public static final boolean removeByKind(int kind){
		return DbQueries.execute(SQL_DELETE_FROM+
				sqlFragment06+SQL_WHERE+
				sqlFragment07+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Integer.toString(kind)});
	}
	public static final List loadAllRecords() {
		return RecordParser.parseTouchRecords(DbQueries.query(
				SQL_SELECT+
				sqlFragment03+SQL_COMMA+
				sqlFragment14+SQL_COMMA+
				sqlFragment13+SQL_COMMA+
				sqlFragment15+SQL_COMMA+
				sqlFragment16+SQL_COMMA+
				sqlFragment17+SQL_COMMA+
				sqlFragment18+SQL_COMMA+
				sqlFragment19+SQL_COMMA+
				sqlFragment20+SQL_COMMA+
				sqlFragment21+SQL_COMMA+
				sqlFragment05+
				SQL_FROM+
				sqlFragment12+
				SQL_ORDER_BY+
				sqlFragment05+
				SQL_ORDER_DIRECTION,
				null));
	}
	public static final boolean removeByItem(long id){
		return DbQueries.execute(SQL_DELETE_FROM+
				sqlFragment12+SQL_WHERE+
				sqlFragment03+
				SQL_EQUALS+SQL_PLACEHOLDER,
				new String[]{Long.toString(id)});
	}
	public static final boolean clearItems() {
		return DbQueries.execute(SQL_DELETE_FROM+sqlFragment12,null);
	}
}
