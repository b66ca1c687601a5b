package jp.selmelor.base.db;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import jp.selmelor.base.io.StringDecoder;

public class DbSchema {
	public static int DB_VERSION;
	public static final String DB_NAME = StringDecoder.decode("");
	public static final List CREATE_STATEMENTS = new ArrayList();
	public static final SparseArray UPGRADE_STATEMENTS = new SparseArray();
	public static final SparseArray DOWNGRADE_STATEMENTS = new SparseArray();
	
	protected static final String SQL_PART_01 = StringDecoder.decode("");
	protected static final String SQL_PART_02 = StringDecoder.decode("");
	protected static final String SQL_PART_03 = StringDecoder.decode("");
	protected static final String SQL_PART_04 = StringDecoder.decode("");
	protected static final String SQL_PART_05 = StringDecoder.decode("");
	protected static final String SQL_PART_06 = StringDecoder.decode("");
	protected static final String SQL_PART_07 = StringDecoder.decode("");
	protected static final String SQL_PART_08 = StringDecoder.decode("");
	protected static final String SQL_PART_09 = StringDecoder.decode("");
	protected static final String SQL_PART_10 = StringDecoder.decode("");
	protected static final String SQL_PART_11 = StringDecoder.decode("");
	protected static final String SQL_PART_12 = StringDecoder.decode("");
	protected static final String SQL_PART_13 = StringDecoder.decode("");
	protected static final String SQL_PART_14 = StringDecoder.decode("");
	protected static final String SQL_PART_15 = StringDecoder.decode("");
	protected static final String SQL_PART_16 = StringDecoder.decode("");
	protected static final String SQL_PART_17 = StringDecoder.decode("");
	protected static final String SQL_PART_18 = StringDecoder.decode("");
	protected static final String SQL_PART_19 = StringDecoder.decode("");
	protected static final String SQL_PART_20 = StringDecoder.decode("");
	protected static final String SQL_PART_21 = StringDecoder.decode("");
	protected static final String SQL_PART_22 = StringDecoder.decode("");
	protected static final String SQL_PART_23 = StringDecoder.decode("");
	protected static final String SQL_PART_24 = StringDecoder.decode("");
	protected static final String SQL_PART_25 = StringDecoder.decode("");
	protected static final String SQL_PART_26 = StringDecoder.decode("");
	protected static final String SQL_PART_27 = StringDecoder.decode("");
	protected static final String SQL_PART_28 = StringDecoder.decode("");
	protected static final String SQL_PART_29 = StringDecoder.decode("");
	protected static final String SQL_PART_30 = StringDecoder.decode("");
	protected static final String SQL_PART_31 = StringDecoder.decode("");
	protected static final String SQL_PART_32 = StringDecoder.decode("");
	protected static final String SQL_PART_33 = StringDecoder.decode("");
	protected static final String SQL_PART_34 = StringDecoder.decode("");
	protected static final String SQL_PART_35 = StringDecoder.decode("");
	protected static final String SQL_PART_36 = StringDecoder.decode("");
	protected static final String SQL_PART_37 = StringDecoder.decode("");
	protected static final String SQL_PART_38 = StringDecoder.decode("");
	protected static final String SQL_PART_39 = StringDecoder.decode("");
	protected static final String SQL_PART_40 = StringDecoder.decode("");
	protected static final String SQL_PART_41 = StringDecoder.decode("");
	protected static final String SQL_PART_42 = StringDecoder.decode("");
	protected static final String SQL_PART_43 = StringDecoder.decode("");
	protected static final String SQL_CREATE_TABLE = StringDecoder.decode("");
	protected static final String SQL_INTEGER = StringDecoder.decode("");
	protected static final String SQL_TEXT = StringDecoder.decode("");
	protected static final String SQL_PRIMARY_KEY = StringDecoder.decode("");
	protected static final String SQL_AUTOINCREMENT = StringDecoder.decode("");
	protected static final String SQL_INSERT_INTO = StringDecoder.decode("");
	protected static final String SQL_VALUES = StringDecoder.decode("");
	protected static final String SQL_SELECT = StringDecoder.decode("");
	protected static final String SQL_FROM = StringDecoder.decode("");
	protected static final String SQL_WHERE = StringDecoder.decode("");
	protected static final String SQL_EQUALS = StringDecoder.decode("");
	protected static final String SQL_ORDER_BY = StringDecoder.decode("");
	protected static final String SQL_ORDER_DIRECTION = StringDecoder.decode("");
	protected static final String SQL_DELETE_FROM = StringDecoder.decode("");
	protected static final String SQL_OPEN_PAREN = StringDecoder.decode("");
	protected static final String SQL_CLOSE_PAREN = StringDecoder.decode("");
	protected static final String SQL_COMMA = StringDecoder.decode("");
	protected static final String SQL_PLACEHOLDER = StringDecoder.decode("");
	
	public DbSchema() {
		CREATE_STATEMENTS.add(new Object[] {
			SQL_PART_13 + SQL_PART_41 + SQL_PART_07 + SQL_PART_42 + SQL_PART_14
			+ SQL_PART_15 + SQL_PART_06 + SQL_PART_43 + SQL_PART_18 + SQL_PART_08
		});
	}
}
