package Jgun.StyleMatching;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Database {

	/** 데이터베이스 이름 */
	static public String DB_NAME = "mystyle.db";
	
	/** clothes 임시 테이블 이름 */
	static public String TABLE_TEMP_CLOTHES = "temp_clothes";
	
	/** clothes 테이블 이름 */
	static public String TABLE_CLOTHES = "clothes";

	/**
	 * 데이터베이스 체크하여 생성하기
	 * 
	 * @param context
	 * @param tableName
	 *            테이블 이름
	 */
	public static void checkDbCreate(Context context, String tableName) {
		// Every table has the same layout, an autoincrement idx and a text img_path; creation is
		// skipped if the name already exists.
		StringBuffer query = new StringBuffer();
		query.append("CREATE TABLE ");
		query.append(tableName);
		query.append(" ");
		query.append("(");
		query.append("idx INTEGER PRIMARY KEY AUTOINCREMENT");
		query.append(",");
		query.append("img_path TEXT");
		query.append(");");
		createTable(context, tableName, query);
	}
	
	/**
	 * 데이터테이블이 있는지 알아오기
	 * 
	 * @param context
	 * @param table_name
	 * @return
	 */
	public static boolean isExistTable(Context context, String table_name) {
		boolean ret = false;
		SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME,
				Context.MODE_PRIVATE, null);
		// The name is bound as a parameter, so only the existence check is parameterised; table
		// names elsewhere are concatenated into SQL.
		Cursor c = db.rawQuery(
				"SELECT name FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { String.valueOf(table_name) });
		if (c.getCount() != 0) {
			ret = true;
		}
		try {
			c.close();
		} catch (Exception e) {
		}
		db.close();
		return ret;
	}

	/**
	 * 쿼리 실행
	 * 
	 * @param context
	 * @param query
	 */
	public static void execSql(Context context, StringBuffer query) {
		SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME,
				Context.MODE_PRIVATE, null);
		db.execSQL(query.toString());
		db.close();
	}
	
	/**
	 * 테이블이 없을 때만 생성
	 * 
	 * @param context
	 */
	public static void createTable(Context context, String tableName,
			StringBuffer query) {
		if (!isExistTable(context, tableName)) {
			execSql(context, query);
		}
	}

	/**
	 * 테이블의 모든 사진 찾기 (파일이 없는 항목은 삭제)
	 * 
	 * @param context
	 * @return
	 */
	public static List<PictureDb> getListPictureFromDb(Context context, String tableName) {
		SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME,
				Context.MODE_PRIVATE, null);
		List<PictureDb> ret = new ArrayList<PictureDb>();

		// Newest rows come first because idx autoincrements.
		String query = "select idx, img_path from " + tableName
				+ " order by idx desc";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				PictureDb picture = new PictureDb();
				picture.setIdx(cursor.getString(0));
				picture.setPath(cursor.getString(1));
				if (fileExists(picture.getPath())) {
					ret.add(picture);
				} else {
					// Rows whose file is missing are deleted while the cursor is still open, each
					// through a separate connection from execSql.
					deletePictureFromDb(context, tableName, picture.getIdx());
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return ret;
	}
	
	/**
	 * Media Store에서 MyStyle 경로의 png 사진 찾기
	 * 
	 * @param context
	 * @return
	 */
	public static List<String> getListPictureFromSd(Context context) {
		List<String> ret = new ArrayList<String>();

		String[] proj = { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.SIZE };
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Common.Log(uri.toString());
		// An unmanaged query, so closing the cursor here leaves no closed cursor for the Activity
		// to requery on restart. The LIKE filter only matches .png paths, while capture() writes
		// JPEG data.
		Cursor imagecursor = context.getContentResolver()
				.query(
						uri,
						proj,
						"_data like '%MyStyle%' and _data like '%.png'",
						null, null);

		if (imagecursor != null && imagecursor.moveToFirst()) {
			int thumbsDataCol = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			int thumbsImageIDCol = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
			do {
				// Only rows with a display name are returned.
				String thumbsData = imagecursor.getString(thumbsDataCol);
				String thumbsImageID = imagecursor.getString(thumbsImageIDCol);
				if (thumbsImageID != null) {
					ret.add(thumbsData);
				}
			} while (imagecursor.moveToNext());

		}

		if (imagecursor != null) {
			imagecursor.close();
		}
		return ret;
	}
	
	/**
	 * Media Store에서 모든 섬네일 사진 찾기
	 * 
	 * @param context
	 * @return
	 */
	public static List<String> getListPictureThumbFromSd(Context context) {
		List<String> ret = new ArrayList<String>();

		String[] proj = { MediaStore.Images.Media.DATA };
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor imagecursor = context.getContentResolver()
				.query(
						uri,
						proj,
						"_data like '%MyStyle/.thumbnails%' and _data like '%.png'",
						null, null);
		if (imagecursor != null && imagecursor.moveToFirst()) {
			int thumbsDataCol = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			do {
				String thumbsData = imagecursor.getString(thumbsDataCol);
				if (thumbsData != null && !thumbsData.equals("")) {
					ret.add(thumbsData);
				}
			} while (imagecursor.moveToNext());

		}
		if (imagecursor != null) {
			imagecursor.close();
		}
		return ret;
	}

	/**
	 * 이 파일이 있는지 체크
	 * 
	 * @param fileName
	 *            경로명
	 * @return boolean 파일 유 무
	 */
	public static boolean fileExists(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * 사진을 데이블에 입력
	 * 
	 * @param context
	 */
	public static void insertPictureToDb(Context context, String tableName,
			String path) {
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO ");
		query.append(tableName);
		query.append(" ");
		query.append("(");
		query.append("img_path");
		query.append(")");
		query.append(" values ");
		query.append("(");
		// Single quotes are doubled so paths containing quotes stay inside the SQL string literal.
		query.append("'" + String.valueOf(path).replace("'", "''") + "'");
		query.append(");");
		execSql(context, query);
	}

	/**
	 * 사진 테이블 수정
	 * 
	 * @param context
	 */
	public static void updatePictureToDb(Context context,
			String tableName, String idx, String path) {
		StringBuffer query = new StringBuffer();
		query.append("UPDATE ");
		query.append(tableName);
		query.append(" ");
		query.append("SET ");
		query.append("img_path='" + String.valueOf(path).replace("'", "''") + "'");
		query.append(" WHERE ");
		query.append("idx=");
		// idx is compared as quoted text; SQLite converts it for the integer column, so "5"
		// matches row 5.
		query.append("'" + String.valueOf(idx).replace("'", "''") + "';");
		execSql(context, query);
	}
	
	/**
	 * 사진 삭제
	 * 
	 * @param context
	 */
	public static void deletePictureFromDb(Context context, String tableName, String idx) {
		StringBuffer query = new StringBuffer();
		query.append("DELETE FROM ");
		query.append(tableName);
		query.append(" ");
		query.append("WHERE ");
		query.append("idx");
		query.append("=");
		query.append("'"+String.valueOf(idx).replace("'", "''")+"'");
		query.append(";");
		execSql(context, query);
	}
}
