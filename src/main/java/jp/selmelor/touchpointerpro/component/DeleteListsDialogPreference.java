/*
 * A settings dialog that lists stored records for deletion, with behaviour chosen by its
 * preference key. "security_connection_list_reset" works on NamedRecord entries and the node list,
 * while "touch_list_reset" works on CommandData entries and the command queue. showDialog loads
 * the records, fills a multiple-choice list and sets up the buttons. onClick then removes the
 * checked rows, or everything through the neutral button, and reloads the in-memory state from the
 * repository. With any other key, showDialog and the buttons change nothing.
 */
package jp.selmelor.touchpointerpro.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.data.CommandData;
import jp.selmelor.touchpointerpro.data.NamedRecord;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.db.TouchRepository;

public class DeleteListsDialogPreference extends DialogPreference implements DialogInterface.OnClickListener {

    public DeleteListsDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shared with DeleteListItemClickListener, which reads listView and getDialog to enable the
     * delete button.
     */
    private AdapterView.OnItemClickListener itemClickListener = new DeleteListItemClickListener(this);

    ArrayAdapter adapter;
    TextView messageView;
    ListView listView;

    /**
     * Rebuilds the command queue as four lists, one for each kind 0 to 3, from the repository,
     * then asks CommandListHelper to reset the layout.
     */
    private void reloadLists(){
        ServiceState.getCommandQueue().clear();
        for (int i=0; i<4; i++) ServiceState.getCommandQueue().add(
                TouchRepository.loadByKind(i)
        );
        CommandListHelper.requestLayoutReset(getContext());
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        listView = (ListView) view.findViewById(android.R.id.list);
        messageView = (TextView) view.findViewById(android.R.id.text1);
        // The empty-state message is set here; showDialog later hides it when there are records to
        // list.
        if (getKey().equals("security_connection_list_reset"))
            messageView.setText(getContext().getString(R.string.pref_security_connection_list_nothing_message_dialog));
        else if (getKey().equals("touch_list_reset"))
            messageView.setText(getContext().getString(R.string.dialog_message_touch_not_found));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // which is BUTTON_POSITIVE for Delete and BUTTON_NEGATIVE for cancel; BUTTON_NEUTRAL, for
        // Delete all, falls to the default branch.
        switch(which){
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Checked positions index the adapter; for example, with rows 0 and 2 checked,
                // only those two items are removed. State is reloaded once, after all removals.
                SparseBooleanArray it = listView.getCheckedItemPositions();
                for (int i=0; i<adapter.getCount(); i++) if (it.get(i))
                {
                    if (getKey().equals("security_connection_list_reset"))
                        TouchRepository.removeById(((NamedRecord)adapter.getItem(i)).key);
                    else if (getKey().equals("touch_list_reset"))
                        TouchRepository.removeByItem(((CommandData)adapter.getItem(i)).id);
                }
                if (getKey().equals("security_connection_list_reset"))
                    ServiceState.setNodeList(TouchRepository.loadAll());
                else if (getKey().equals("touch_list_reset"))
                    reloadLists();
                break;
            default:
                // Delete all clears the whole store for this key and reloads the matching state.
                if (getKey().equals("security_connection_list_reset"))
                {
                    TouchRepository.clearAll();
                    ServiceState.setNodeList(TouchRepository.loadAll());
                }
                else if (getKey().equals("touch_list_reset"))
                {
                    TouchRepository.clearItems();
                    reloadLists();
                }
                break;
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // The neutral and positive buttons both report to this object's onClick.
        builder.setNeutralButton(getContext().getString(R.string.dialog_button_delete_all), this);
        builder.setPositiveButton(getContext().getString(R.string.dialog_button_delete), this);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        Dialog me = getDialog();
        // button1, button2 and button3 are the positive, negative and neutral buttons.
        Button b1 = (Button) me.findViewById(android.R.id.button1);
        Button b2 = (Button) me.findViewById(android.R.id.button2);
        Button b3 = (Button) me.findViewById(android.R.id.button3);
        // With records, Delete stays disabled until an item is checked and the message is hidden.
        // With none, the list and both delete buttons are hidden and the negative button,
        // relabelled OK, remains under the message.
        if (getKey().equals("security_connection_list_reset")){
        List<NamedRecord> list = TouchRepository.loadAll();
        if (list.size()>0){
            b1.setVisibility(View.VISIBLE);
            b3.setVisibility(View.VISIBLE);
            b1.setEnabled(false);
            b2.setText(getContext().getString(android.R.string.cancel));
            messageView.setVisibility(View.GONE);
            adapter=new ArrayAdapter(
                    getContext(),
                    android.R.layout.simple_list_item_multiple_choice,
                    list
            );
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        } else {
            b1.setVisibility(View.GONE);
            b3.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            b2.setText(android.R.string.ok);
        }
        } else if (getKey().equals("touch_list_reset")){
        // Same setup for command records; ArrayAdapter shows each item's toString.
        List<CommandData> list = TouchRepository.loadAllRecords();
        if (list.size()>0){
            b1.setVisibility(View.VISIBLE);
            b3.setVisibility(View.VISIBLE);
            b1.setEnabled(false);
            b2.setText(getContext().getString(android.R.string.cancel));
            messageView.setVisibility(View.GONE);
            adapter=new ArrayAdapter(
                    getContext(),
                    android.R.layout.simple_list_item_multiple_choice,
                    list
            );
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        } else {
            b1.setVisibility(View.GONE);
            b3.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            b2.setText(android.R.string.ok);
        }
        }
    }
}
