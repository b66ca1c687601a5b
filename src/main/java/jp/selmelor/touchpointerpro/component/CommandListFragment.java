/*
 * Shows one page of the shared command queue as a list and opens the command selection dialog to
 * add or edit an entry. pageIndex picks which list of ServiceState's command queue is read, and
 * the adapter is built from it once in onCreateView. setPageIndex therefore has to be called
 * before the view is created. The pager adapter given through setPagerAdapter is only handed on to
 * Dialogs.showCommandSelect.
 */
package jp.selmelor.touchpointerpro.component;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.dialog.Dialogs;

public final class CommandListFragment extends Fragment
implements View.OnClickListener, AdapterView.OnItemClickListener {

    private SimpleAdapter adapter;
    FragmentPagerAdapter pagerAdapter;
    private int pageIndex=0;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// CommandListHelper turns the page's list into row maps; CommandViewBinder binds the
		// Drawable values of those maps into ImageViews.
		adapter = new SimpleAdapter(
				getActivity(),
				CommandListHelper.toCommandMaps( (List) ServiceState.getCommandQueue().get(pageIndex) ),
				R.layout.list_command_simple_adapter,
				CommandListHelper.commandKeys,
				CommandListHelper.commandViewIds
			);
		adapter.setViewBinder(new CommandViewBinder(this));
        LinearLayout v=(LinearLayout) inflater.inflate(R.layout.layout_command_list, container, false);
		ListView lv= (ListView) v.findViewById(R.id.commandListView);
		lv.setOnItemClickListener(this);
		lv.setAdapter(adapter);
		Button button= (Button) v.findViewById(R.id.commandAddButton);
		button.setOnClickListener(this);
		return v;
	}
	
	public final void setPageIndex(int index){
		pageIndex=index;
	}
	
	public final void setPagerAdapter(FragmentPagerAdapter pagerAdapter){
		this.pagerAdapter=pagerAdapter;
	}

	@Override
	public final void onClick(View target) {
		// each page holds at most five commands
		if (((List) ServiceState.getCommandQueue().get(pageIndex)).size() < 5 ) {
            // A new command gets the current list size as its slot and -1 as the edited position;
            // for example, with three commands it passes 3 and -1.
            Dialogs.showCommandSelect(getActivity(), pageIndex, ((List) ServiceState.getCommandQueue().get(pageIndex)).size(), pagerAdapter, -1);
		} else {
			Dialogs.showCommandLimit(getActivity());
		}
	}

	@Override
	public final void onItemClick(AdapterView parent, View target, int position, long id) {
        // Tapping a row passes that row's position instead of -1, together with the current list
        // size.
        Dialogs.showCommandSelect(getActivity(), pageIndex, ((List) ServiceState.getCommandQueue().get(pageIndex)).size(), pagerAdapter, position);
	}

}
