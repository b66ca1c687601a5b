/*
 * Turns raw query rows into data objects. Each row is a String[] in the column order of the
 * matching TouchRepository select. parseLinks and parseTouchRecords map columns straight onto
 * fields. parseActions also resolves each command's name and icon through Constants.commandMap,
 * string resources and the package manager, and for one code through a nested TouchRepository
 * lookup that runs back through parseTouchRecords. Each method returns a new list, which is empty
 * on null or empty input, and a malformed number throws NumberFormatException out of the loop.
 */
package jp.selmelor.touchpointerpro.db;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.CommandData;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.Constants;
import jp.selmelor.touchpointerpro.data.NamedRecord;
import jp.selmelor.touchpointerpro.data.ServiceState;

public final class RecordParser {
	/**
	 * The columns are id, name and time, in the order selected by TouchRepository.loadAll.
	 */
	public static final List parseLinks(final List dbInput) {
		final ArrayList<Object> list=new ArrayList<Object>();
		if(dbInput==null || dbInput.size()==0) return list;

		for(Iterator<String[]> si=dbInput.iterator(); si.hasNext();){
			String[] res=si.next();
			NamedRecord record=new NamedRecord();
			record.key=Long.parseLong(res[0]);
			record.label=res[1];
			record.timestamp=Long.parseLong(res[2]);
			list.add(record);
		}
		return list;
	}
	/**
	 * The columns are kind, position, code, value and summary, as in TouchRepository.loadByKind,
	 * and the kind column is stored in the type field.
	 */
	@SuppressWarnings("unchecked")
	public static final List parseActions(final List dbInput) {
		final ArrayList<Object> list=new ArrayList<Object>();
		if(dbInput==null || dbInput.size()==0) return list;

		for(Iterator<String[]> si=dbInput.iterator(); si.hasNext();){
			String[] res=si.next();
			CommandItem commandEntry=new CommandItem();
			commandEntry.type=Integer.parseInt(res[0]);
			commandEntry.position=Integer.parseInt(res[1]);
			commandEntry.code=Integer.parseInt(res[2]);
			commandEntry.value=Long.parseLong(res[3]);
			commandEntry.summary=res[4];
			// Rows whose code has no commandMap entry are left out of the result. bundle[1] is a
			// string resource used for the name and bundle[2] is an icon resource.
			Integer[] bundle=Constants.commandMap.get(commandEntry.code);
			if(bundle!=null){
				commandEntry.iconRes=bundle[2];
				if(1008==commandEntry.code){
					// value holds a touch-record id. The name becomes a symbol picked by using
					// summary as an index, followed by the first record's label, which already
					// reads "[type] label". summary must therefore parse as an integer within the
					// array.
					List<CommandData> dbOut=TouchRepository.loadItems(commandEntry.value);
					if(dbOut.size()==0){
						commandEntry.name=ServiceState.getContext().getString(R.string.menu_touch_not_found);
					}else{
						commandEntry.name=new StringBuilder().append(
								ServiceState.getContext().getResources().getStringArray(R.array.reference_point_symbol_list)[Integer.parseInt(commandEntry.summary)]).append(
								dbOut.get(0).label).toString();
					}
				}else if(1015==commandEntry.code){		// Launch app
					// summary holds comma-separated terms, and the first term is the package name.
					// If that package is not found, the name falls back to a resource string and
					// iconRes is cleared to 0.
					String[] summaryTerms=commandEntry.summary.split(",");
					PackageManager pm=ServiceState.getContext().getPackageManager();
					try {
						commandEntry.icon = pm.getApplicationIcon(summaryTerms[0]);
						commandEntry.name = pm.getApplicationLabel(pm.getApplicationInfo(summaryTerms[0],0)).toString();
					} catch (PackageManager.NameNotFoundException e) {
						e.toString();
						commandEntry.name=ServiceState.getContext().getString(R.string.txt_unknown_app);
						commandEntry.iconRes=0;
					}
				}else{
					commandEntry.name=ServiceState.getContext().getString(bundle[1]);
				}
				list.add(commandEntry);
			}
		}
		return list;
	}
	/**
	 * The columns follow TouchRepository.loadItems and loadAllRecords: id, kind, label, the four
	 * coordinates (kept as strings), saved width, height, rotation and time.
	 */
	@SuppressWarnings("unchecked")
	public static final List parseTouchRecords(final List dbInput) {
		final ArrayList<Object> list=new ArrayList<Object>();
		if(dbInput==null || dbInput.size()==0) return list;

		for(Iterator<String[]> si=dbInput.iterator(); si.hasNext();){
			String[] dbResult=si.next();
			CommandData touchRecord=new CommandData();
			touchRecord.id = Long.parseLong(dbResult[0]);
			touchRecord.kind = Integer.parseInt(dbResult[1]);
			// kind indexes touch_type_list, so kind 1 with label "A" gives "[" plus entry 1 plus
			// "] A". A kind outside the array throws.
			touchRecord.label = "["+ServiceState.getContext().getResources().getStringArray(R.array.touch_type_list)[touchRecord.kind]+"] "+dbResult[2];
			touchRecord.startX = dbResult[3];
			touchRecord.startY = dbResult[4];
			touchRecord.endX = dbResult[5];
			touchRecord.endY = dbResult[6];
			touchRecord.savedWidth = Integer.parseInt(dbResult[7]);
			touchRecord.savedHeight = Integer.parseInt(dbResult[8]);
			touchRecord.savedRotation = Integer.parseInt(dbResult[9]);
			touchRecord.timestamp = Long.parseLong(dbResult[10]);

			list.add(touchRecord);
		}
		return list;
	}
}
