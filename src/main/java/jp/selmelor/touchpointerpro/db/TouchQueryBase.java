package jp.selmelor.touchpointerpro.db;

import jp.selmelor.base.db.DbSchema;
import jp.selmelor.base.io.LicenseUrl;

public class TouchQueryBase extends DbSchema {
	
	protected static final String sqlFragment01 = LicenseUrl.get("");
    protected static final String sqlFragment02 = LicenseUrl.get("");
    protected static final String sqlFragment03 = LicenseUrl.get("");
    protected static final String sqlFragment04 = LicenseUrl.get("");
    protected static final String sqlFragment05 = LicenseUrl.get("");
    protected static final String sqlFragment06 = LicenseUrl.get("");
    protected static final String sqlFragment07 = LicenseUrl.get("");
    protected static final String sqlFragment08 = LicenseUrl.get("");
    protected static final String sqlFragment09 = LicenseUrl.get("");
    protected static final String sqlFragment10 = LicenseUrl.get("");
    protected static final String sqlFragment11 = LicenseUrl.get("");
    protected static final String sqlFragment12 = LicenseUrl.get("");
    protected static final String sqlFragment13 = LicenseUrl.get("");
    protected static final String sqlFragment14 = LicenseUrl.get("");
    protected static final String sqlFragment15 = LicenseUrl.get("");
    protected static final String sqlFragment16 = LicenseUrl.get("");
    protected static final String sqlFragment17 = LicenseUrl.get("");
    protected static final String sqlFragment18 = LicenseUrl.get("");
    protected static final String sqlFragment19 = LicenseUrl.get("");
    protected static final String sqlFragment20 = LicenseUrl.get("");
    protected static final String sqlFragment21 = LicenseUrl.get("");

	public TouchQueryBase() {
		DB_VERSION = 1;

		// Table definitions
		CREATE_STATEMENTS.add(new Object[]{
						SQL_CREATE_TABLE+
						sqlFragment02+SQL_OPEN_PAREN+
						sqlFragment03+SQL_INTEGER+SQL_PRIMARY_KEY+SQL_AUTOINCREMENT+SQL_COMMA+
						sqlFragment04+SQL_TEXT+SQL_COMMA+
						sqlFragment05+SQL_INTEGER+
						SQL_CLOSE_PAREN});
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_CREATE_TABLE+
  						sqlFragment06+SQL_OPEN_PAREN+
  						sqlFragment07+SQL_INTEGER+SQL_COMMA+
  						sqlFragment08+SQL_INTEGER+SQL_COMMA+
  						sqlFragment09+SQL_INTEGER+SQL_COMMA+
  						sqlFragment10+SQL_INTEGER+SQL_COMMA+
  						sqlFragment11+SQL_TEXT+
  						SQL_CLOSE_PAREN});
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_CREATE_TABLE+
  						sqlFragment12+SQL_OPEN_PAREN+
  						sqlFragment03+SQL_INTEGER+SQL_PRIMARY_KEY+SQL_AUTOINCREMENT+SQL_COMMA+
  						sqlFragment14+SQL_INTEGER+SQL_COMMA+
  						sqlFragment13+SQL_TEXT+SQL_COMMA+
  						sqlFragment15+SQL_INTEGER+SQL_COMMA+
  						sqlFragment16+SQL_INTEGER+SQL_COMMA+
  						sqlFragment17+SQL_INTEGER+SQL_COMMA+
  						sqlFragment18+SQL_INTEGER+SQL_COMMA+
  						sqlFragment19+SQL_INTEGER+SQL_COMMA+
  						sqlFragment20+SQL_INTEGER+SQL_COMMA+
  						sqlFragment21+SQL_INTEGER+SQL_COMMA+
  						sqlFragment05+SQL_INTEGER+
  						SQL_CLOSE_PAREN});

		// Default rows
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_INSERT_INTO+
  						sqlFragment06+SQL_OPEN_PAREN+
  						sqlFragment07+SQL_COMMA+
  						sqlFragment08+SQL_COMMA+
  						sqlFragment09+SQL_COMMA+
  						sqlFragment10+SQL_CLOSE_PAREN+
  						SQL_VALUES+SQL_OPEN_PAREN+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						sqlFragment01+SQL_COMMA+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						sqlFragment01+SQL_CLOSE_PAREN,
  					new String[]{Integer.toString(0),Integer.toString(187)
  						}});
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_INSERT_INTO+
  						sqlFragment06+SQL_OPEN_PAREN+
  						sqlFragment07+SQL_COMMA+
  						sqlFragment08+SQL_COMMA+
  						sqlFragment09+SQL_COMMA+
  						sqlFragment10+SQL_CLOSE_PAREN+
  						SQL_VALUES+SQL_OPEN_PAREN+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						sqlFragment01+SQL_COMMA+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						sqlFragment01+SQL_CLOSE_PAREN,
  					new String[]{Integer.toString(1),Integer.toString(3)
  						}});
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_INSERT_INTO+
  						sqlFragment06+SQL_OPEN_PAREN+
  						sqlFragment07+SQL_COMMA+
  						sqlFragment08+SQL_COMMA+
  						sqlFragment09+SQL_COMMA+
  						sqlFragment10+SQL_CLOSE_PAREN+
  						SQL_VALUES+SQL_OPEN_PAREN+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						sqlFragment01+SQL_COMMA+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						sqlFragment01+SQL_CLOSE_PAREN,
  					new String[]{Integer.toString(2),Integer.toString(82)
  						}});
  		CREATE_STATEMENTS.add(new Object[]{
  						SQL_INSERT_INTO+
  						sqlFragment06+SQL_OPEN_PAREN+
  						sqlFragment07+SQL_COMMA+
  						sqlFragment08+SQL_COMMA+
  						sqlFragment09+SQL_COMMA+
  						sqlFragment10+SQL_CLOSE_PAREN+
  						SQL_VALUES+SQL_OPEN_PAREN+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						sqlFragment01+SQL_COMMA+
  						SQL_PLACEHOLDER+SQL_COMMA+
  						sqlFragment01+SQL_CLOSE_PAREN,
  					new String[]{Integer.toString(3),Integer.toString(4)
  						}});
	}

}
