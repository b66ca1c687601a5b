/*
 * Builds and shows the app's dialogs from static helpers: each helper fills a DialogBuilder with a
 * title, a message or custom view, buttons, listeners and window options, then hands it to
 * DialogFactory. The two static fields are the only shared state. Helpers that assign
 * currentDialog or progressDialog make that dialog visible to isDialogShowing, isProgressShowing,
 * dismissDialog and dismissProgress. Many helpers first dismiss the tracked dialog so that only
 * one stays open, and a few return early when one is still showing. Helpers that take no Context
 * use ServiceState.getContext() with a system window type so the dialog can appear outside an
 * activity.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.caverock.androidsvg.SVGImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.selmelor.base.LayoutIds;
import jp.selmelor.base.data.DialogBuilder;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.callback.OnFinishListener;
import jp.selmelor.touchpointerpro.data.CommandData;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.Constants;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.db.TouchRepository;
import jp.selmelor.touchpointerpro.pager.TapPagerAdapter;
import jp.selmelor.touchpointerpro.settings.AppPrefs;
import jp.selmelor.touchpointerpro.settings.RootStateListener;

/**
 * Every member is static, so the class is used without instances. The two dialog slots below are
 * the shared state that coordinates the helpers.
 */
public final class Dialogs extends TouchCheckState {
    /**
     * Holds the alert from the last helper that assigned it. Helpers that don't assign it, such as
     * showPromotion or showCommandSelect, are invisible to isDialogShowing and dismissDialog.
     * Package-private, so other classes in this package can read or replace it.
     */
    static AlertDialog currentDialog;
    /**
     * Holds the progress dialog from showProgressWait, showWaitAdbTcpip, showTouchCheck or
     * showInvalidRangeProgress. Each of those calls dismissProgress first, so a new one replaces
     * any that is still showing.
     */
    static ProgressDialog progressDialog;

    /**
     * A dialog the user already closed stays referenced but reports isShowing false, so a stale
     * reference counts as no progress. Only showReinitializeConfirm, showTermsAgreement and
     * showAdbUsbConfirm use this as a guard.
     */
    private static boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    // ===========================================================

    public static void showPromotion(Activity activity) {
	    // The builder gets the Activity so that the close button's listener and the promotion
	    // button's listener can both act on that same activity.
	    DialogBuilder builder = new DialogBuilder(activity);

	    // Dialog Title
	    builder.setTitle(R.string.dialog_title_notice);

	    // Dialog View
	    builder.setCustomView(R.layout.dialog_alternative);
	    // The lookup depends on setCustomView having already filled builder.customView from
	    // dialog_alternative, so the layout must be set before this line.
	    Button button = (Button) builder.customView.findViewById(R.id.button_promotion);
	    button.setOnClickListener(new OpenUrlClickListener(activity));

	    // Dialog Button
	    builder.positiveTextRes = R.string.dialog_button_close;
	    builder.setPositiveListener(new FinishActivityClickListener(activity));

	    // buildShowAlert
	    builder.cancelable = false;
	    // The result is not stored in currentDialog, so guards elsewhere ignore this dialog.
	    DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showReinitializeConfirm(Context context) {
	    // Returns silently while a tracked alert or progress dialog is showing, so repeated
	    // triggers don't stack a second confirmation over the first.
	    if (isDialogShowing() || isProgressShowing()) {
            return;
        }
	    DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
	    builder.setTitle(R.string.dialog_title_check);

	    // Dialog Message
	    builder.setMessage(R.string.dialog_message_reinitialization);
	    // A message size of 15 is set on most text-only confirmations here. showCommandLimit and
	    // showPatternResetConfirm leave the builder's default.
	    builder.messageTextSize = 15;

	    // Dialog Button
	    builder.setPositiveListener(new ReinitServiceClickListener(context));
	    // The result is stored below, so the guard above sees this confirmation on later calls.
	    builder.setNegativeListener(null);

	    // buildShowAlert
	    currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showSvgImage(Context context, int resourceId) {
	    // The SVG view serves directly as the whole dialog body, with no title or buttons set on
	    // the builder. The result is not tracked in currentDialog.
	    final SVGImageView view = new SVGImageView(context);
	    view.setImageResource(resourceId);
	    DialogBuilder builder = new DialogBuilder(context);

	    // Dialog View
        builder.customView = view;

	    // buildShowAlert
	    DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showCommandSelect(Context context, int kind, int position, FragmentPagerAdapter fm, int editPosition) {
        // Set CommandMap
        CommandItem item;
        // The same list feeds both the adapter, through toCommandMaps, and ItemClickListener, so a
        // clicked row index picks the matching CommandItem. The order is the map's iteration
        // order.
        List<CommandItem> commands = new ArrayList<>();
        // Each value array is {minimum SDK, name string resource, color}. Commands whose key is
        // above 1100 are offered only in root mode. Example: a key of 1200 is skipped unless
        // isRoot() is true.
        for (Map.Entry<Integer, Integer[]> entry : Constants.commandMap.entrySet()) {
            // Example: an entry whose value array starts with 21 appears on API 21 and later and
            // is skipped on API 19. The root condition from the comment above must also pass.
            if (Build.VERSION.SDK_INT >= entry.getValue()[0]
                    && (entry.getKey() <= 1100 || ServiceState.getSettings().isRoot())) {

                // A new CommandItem is made for each accepted entry. The key becomes the code, the
                // resource id is resolved into a display name, and the third element is stored as
                // iconRes.
                item = new CommandItem();
                item.code = entry.getKey();
                item.name = context.getString(entry.getValue()[1]);
                item.iconRes = entry.getValue()[2];
                item.value = 0;

                commands.add(item);
            }
        }

        // An editPosition of -1 selects the "add" title. Any other value selects "update", and
        // editPosition travels unchanged to the click listener.
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(editPosition == -1 ? R.string.dialog_title_command_add : R.string.dialog_title_command_update);

        // Dialog ListView
        builder.setAdapter(new SimpleAdapter(
                context,
                CommandListHelper.toCommandMaps(commands),
                R.layout.list_command_dialog_simple_adapter,
                CommandListHelper.commandKeys,
                CommandListHelper.commandViewIds),
                new ItemClickListener(commands, context, kind, position, fm, editPosition));

        // Dialog Button
        builder.setNegativeListener(null);

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showTouchSelect(Context context, int kind, int position, FragmentPagerAdapter fm, int editPosition, CommandItem command) {
        // The adapter wraps every stored record from TouchRepository. Its count decides whether a
        // list or a not-found message is shown.
        final ArrayAdapter listAdapter = new ArrayAdapter<>(
                context, android.R.layout.select_dialog_item, TouchRepository.loadAllRecords());
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_touch_select);

        // Dialog ListView
        if (listAdapter.getCount() == 0) {
            // With no records there is no list, only the message and a positive button, so
            // ModeSelectClickListener is never created.
            builder.setMessage(R.string.dialog_message_touch_not_found);
            builder.setPositiveListener(null);
        } else {
            // The same adapter instance goes to the listener with the position arguments, so the
            // listener works with the same records the rows show.
            builder.setAdapter(listAdapter, new ModeSelectClickListener(context, kind, position, fm, editPosition, command, listAdapter));
            builder.setNegativeListener(null);
        }

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    static void showBasePositionSelect(Context context, int kind, int position, FragmentPagerAdapter fm, int editPosition, CommandItem command, CommandData touch) {
        // The choices come from the reference_point_list array. The listener receives the chosen
        // command and touch along with the position arguments, which are passed on unchanged.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(
                context, android.R.layout.select_dialog_item, context.getResources().getStringArray(R.array.reference_point_list));
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_select_base_position);

        // Dialog ListView
        builder.setAdapter(listAdapter, new SymbolSelectClickListener(command, touch, context, kind, position, fm, editPosition));
        builder.setNegativeListener(null);

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showPatternSettings(Context context, int position, RelativeLayout relativeLayout, boolean isSimpleMode, OnFinishListener listener) {
        // The builder is created first because its checkedItem field is written below and the
        // builder itself is passed to two listeners.
        DialogBuilder builder = new DialogBuilder(context);
        // Position 0 counts as the tap slot. Positions 2 and 5 count as long-tap slots, and these
        // two flags decide the size and contents of the list below.
        boolean isTap = position == 0;
        boolean isLongTap = position == 2 || position == 5;

        // The cast assumes dialog_touch_select has a LinearLayout root. Every later lookup
        // searches inside it.
        builder.setCustomView(R.layout.dialog_touch_select);
        LinearLayout dialogLayout = (LinearLayout) builder.customView;

        // Dialog CustomView

        // WaitSpinner
        Spinner spinner = (Spinner) dialogLayout.findViewById(R.id.waitSpinner);
        // With more than one child in relativeLayout, the wait and pressure controls are filled.
        // The tag of child 0 is parsed as an index into the pattern's wait, pressure-mode and
        // pressure arrays; for example, tag "2" reads getWait()[2].
        if (relativeLayout.getChildCount() > 1) {
            String array[] = context.getResources().getStringArray(R.array.entries_pointer_change_time_preference);
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, array);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            // The stored wait is matched against the entryvalues array, which runs parallel to the
            // entries array. If no value matches, the spinner keeps its default selection.
            int selectTime = ServiceState.getSettings().getTouchPattern().getWait()[Integer.parseInt((String) relativeLayout.getChildAt(0).getTag())];
            for (int i = 0; i < array.length; i++) {
                if (Integer.parseInt(context.getResources().getStringArray(R.array.entryvalues_pointer_change_time_preference)[i]) == selectTime) {
                    spinner.setSelection(i);
                    break;
                }
            }

            // PressureLayout
            if (ServiceState.getSettings().getTouchPattern().getIsPressureMode()[Integer.parseInt((String) relativeLayout.getChildAt(0).getTag())]) {
                builder.customView.findViewById(R.id.waitSpinnerLinearLayout).setVisibility(View.GONE);
                builder.customView.findViewById(R.id.pressureLinearLayout).setVisibility(View.VISIBLE);
                ((RadioButton) dialogLayout.findViewById(R.id.pressureRadioButton)).setChecked(true);
                builder.checkedItem = 1;
            } else {
                builder.customView.findViewById(R.id.waitSpinnerLinearLayout).setVisibility(View.VISIBLE);
                builder.customView.findViewById(R.id.pressureLinearLayout).setVisibility(View.GONE);
                ((RadioButton) dialogLayout.findViewById(R.id.waitRadioButton)).setChecked(true);
                builder.checkedItem = 0;
            }
            // The stored pressure for the same tagged index is shown as text, so the edit box
            // starts with the current value.
            int pressureSize = ServiceState.getSettings().getTouchPattern().getPressure()[Integer.parseInt((String) relativeLayout.getChildAt(0).getTag())];
            ((EditText) dialogLayout.findViewById(R.id.pressureEditText)).setText(Integer.toString(pressureSize));
            ((RadioGroup) dialogLayout.findViewById(R.id.modeRadioGroup)).setOnCheckedChangeListener(new PressureModeChangeListener(builder));
            ((Button) dialogLayout.findViewById(R.id.pushButton)).setOnTouchListener(new PressureTouchListener(dialogLayout));
        } else {
            ((LinearLayout) dialogLayout.findViewById(R.id.waitSpinnerLinearLayout)).setVisibility(View.GONE);
            // With one child or none, the wait row, its separator and the mode radio group are
            // hidden. The spinner gets no adapter but is still passed to the save listener.
            dialogLayout.findViewById(R.id.waitLine).setVisibility(View.GONE);
            dialogLayout.findViewById(R.id.modeRadioGroup).setVisibility(View.GONE);
        }

        // List
        ListView listView = (ListView) dialogLayout.findViewById(R.id.touchListView);
        // Row 0 is checked by default. It stays checked when the slot's touch is -1 or its label
        // is not found in the list.
        int checkedItem = 0;
        String[] list;
        String[] fullList = context.getResources().getStringArray(R.array.touch_type_list);

        if (isSimpleMode) {
            // Simple mode sizes: with neither variant, a tap gets 2 rows and any other slot 3.
            // With either variant it is 3 and 4. Non-tap slots reserve row 0 for "none".
            list = new String[isTap ? !PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo() ? 2 : 3 : !PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo() ? 3 : 4];
            if (!isTap) {
                list[0] = context.getString(R.string.txt_none);
            }
            // Example: non-tap with neither variant copies fullList[0..1] into list[1..2]. A tap
            // with a variant copies fullList[0..2] into list[0..2].
            System.arraycopy(fullList, 0, list, isTap ? 0 : 1, !PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo() ? 2 : 3);
            // The stored touch is an index into fullList. Its label is matched by string against
            // the shown rows; for example, touch 1 in the non-tap, no-variant case matches
            // list[2].
            if (ServiceState.getSettings().getTouchPattern().getTouch()[position] != -1) {
                String currentSet = fullList[ServiceState.getSettings().getTouchPattern().getTouch()[position]];
                for (int i = 0; i < list.length; ++i) {
                    if (list[i].equals(currentSet)) {
                        checkedItem = i;
                        break;
                    }
                }
            }
        } else {
            // Advanced mode: long-tap slots get "none" plus 2 or 4 entries from fullList. Every
            // other slot gets "none" plus one entry derived from the previous slot's touch.
            list = new String[isLongTap ? (!PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo() ? 3 : 5) : 2];
            list[0] = context.getString(R.string.txt_none);
            if (isLongTap) {
                // Long taps copy from fullList index 3: entries 3 and 4 without a variant, entries
                // 3 through 6 with one.
                System.arraycopy(fullList, 3, list, 1, !PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo() ? 2 : 4);
            } else {
                // The previous slot's touch picks a paired entry: 3 offers fullList[4], 4 offers
                // 3, 5 offers 6 and 6 offers 5. Any other value leaves list[1] null.
                switch (ServiceState.getSettings().getTouchPattern().getTouch()[position - 1]) {
                    case 3:
                        list[1] = fullList[4];
                        break;
                    case 4:
                        list[1] = fullList[3];
                        break;
                    case 5:
                        list[1] = fullList[6];
                        break;
                    case 6:
                        list[1] = fullList[5];
                        break;
                    default:
                        break;
                }
            }
            // The comparison is written as currentSet.equals(list[i]), so a null list[1] from the
            // default case above does not throw.
            if (ServiceState.getSettings().getTouchPattern().getTouch()[position] != -1) {
                String currentSet = fullList[ServiceState.getSettings().getTouchPattern().getTouch()[position]];
                for (int i = 0; i < list.length; ++i) {
                    if (currentSet.equals(list[i])) {
                        checkedItem = i;
                        break;
                    }
                }
            }
        }
        // A single-choice adapter is used, so setItemChecked shows the stored choice as the
        // selected radio row.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, list));
        listView.setItemChecked(checkedItem, true);

        builder.setTitle(R.string.dialog_title_pattern_settings);
        builder.customView = dialogLayout;

        // The save listener gets the flags, the list view, the spinner, the layout, the builder
        // and the finish listener. These hold every value the dialog lets the user change.
        builder.setPositiveListener(new TouchPatternSaveListener(isSimpleMode, position, listView, isTap, isLongTap, relativeLayout, context, spinner, dialogLayout, builder, listener));
	    builder.setNegativeListener(null);

        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showCommandClearConfirm(Context context, int position, boolean defaultSetting, TapPagerAdapter adapter, String[] array) {
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessageFormat(defaultSetting ? R.string.dialog_message_command_reset : R.string.dialog_message_command_clear, array[position]);
        builder.messageTextSize = 15;

        // Dialog Button
	    builder.setPositiveListener(new ResetPagerClickListener(context, position, adapter, defaultSetting));
	    builder.setNegativeListener(null);

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showSimpleModeConfirm(Context context, CheckBoxPreference checkbox) {
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_simple_mode);
        builder.messageTextSize = 15;

        // Dialog Button
	    builder.setPositiveListener(new DisablePointerClickListener(context));
	    // The negative button and the cancel path each get a listener built on the same checkbox
	    // preference. The positive button gets only the context.
	    builder.setNegativeListener(new UncheckOnClickListener(checkbox));

        // Dialog Listener
	    builder.cancelListener = new UncheckOnCancelListener(checkbox);

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showPatternResetConfirm(Context context, OnFinishListener listener) {
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_pattern_reset);

        // Dialog Button
	    builder.setPositiveListener(new ClearPatternClickListener(context, listener));
	    builder.setNegativeListener(null);

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showRootEnableConfirm(Context context, RootStateListener listener) {
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_root_enable);
        builder.messageTextSize = 15;

	    // Dialog Button
	    builder.setPositiveListener(new DialogClickListener(listener));
	    builder.setNegativeListener(null);

        // Dialog Listener
	    builder.dismissListener = new TapImageDismissListener(context);

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showCommandClearAllConfirm(Context context, boolean defaultSetting, TapPagerAdapter adapter) {
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessage(defaultSetting ? R.string.dialog_message_command_reset_all : R.string.dialog_message_command_clear_all);
        builder.messageTextSize = 15;

        // Dialog Button
	    builder.setPositiveListener(new ResetAllClickListener(context, adapter, defaultSetting));
	    builder.setNegativeListener(null);

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showIpAddress(List<String> addressList) {
	    // An empty list returns before anything is dismissed. Otherwise the tracked alert is
	    // closed and only the first address appears in the message.
	    if (addressList.size() == 0) return;

        dismissDialog();
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessageFormat(R.string.dialog_message_ipaddress, addressList.get(0));
        builder.messageTextSize = 15;
        // No activity is passed, so the service context is used with a system alert window type.
        // The dialog also cannot be cancelled.
        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        builder.cancelable = false;

        // Dialog Button
	    builder.setPositiveListener(new ListFirstClickListener(addressList));
        builder.setNegativeListener(null);

        // Dialog Listener
	    builder.dismissListener = new DismissRemoveFirstListener(addressList);

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showTermsAgreement(PointerControl control) {
	    // The guard runs first, so even agreed or root users do not start a connection while
	    // another tracked dialog is open.
	    if (isDialogShowing() || isProgressShowing()) {
            return;
        }
	    // Users who already agreed, or who run in root mode, skip the dialog entirely and the
	    // connection starts at once with false as the second argument.
	    if (AppPrefs.getAgreedToTerms() || ServiceState.getSettings().isRoot()) {
            // After
            startConnection(control, false);
            return;
        }
	    DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

	    // Dialog Title
	    builder.setTitle(R.string.dialog_title_terms);

	    // Dialog View
	    builder.setCustomView(R.layout.dialog_terms);
	    // The cast assumes dialog_terms has a ScrollView root. Html.fromHtml turns the string's
	    // markup into styled text for the view.
	    TextView textView = (TextView) ((ScrollView)builder.customView).findViewById(R.id.termsTextView);
	    textView.setText(Html.fromHtml(ServiceState.getContext().getString(R.string.dialog_message_terms)));

	    // Dialog Button
	    builder.positiveTextRes = R.string.dialog_button_agree;
	    builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    // The agree button's listener receives the PointerControl, so the connection can go ahead
	    // from there once the user agrees.
	    builder.setPositiveListener(new NoAskClickListener(control));
	    builder.setNegativeListener(null);

	    // buildShowAlert
	    currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static boolean isDialogShowing() {
        // Used as the guard by the other helpers. A dialog the user closed counts as not showing
        // even though it is still referenced.
        return currentDialog != null && currentDialog.isShowing();
    }

    // ===========================================================

    public static void dismissDialog() {
        // The field is cleared only when the dialog was still showing. A dialog that was already
        // closed stays referenced until it is replaced.
        if (currentDialog != null && currentDialog.isShowing()) {
	        currentDialog.dismiss();
	        currentDialog = null;
        }
    }

    // ===========================================================

    public static void showAdbUsbConfirm(Context context) {
	    // Root mode skips this confirmation, as do the showing checks.
	    if (isDialogShowing() || isProgressShowing() || ServiceState.getSettings().isRoot()) {
            return;
        }

        // The context passed in builds the dialog and is handed to the positive listener.
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_adb_usb);
        builder.messageTextSize = 15;

        // Dialog Button
	    builder.setPositiveListener(new ContextClickListener(context));
        builder.setNegativeListener(null);

        // buildShowAlert
	    currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showPrecautions(Context context, int kind, int position, FragmentPagerAdapter fm, int editPosition, CommandItem item) {
        // The precautions layout is the whole body. ActionClickListener receives the command item
        // with the same position arguments used by the other selection dialogs.
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_precautions);

        // Dialog View
        builder.setCustomView(R.layout.dialog_precaution_fullscreen);

	    // Dialog Button
	    builder.setPositiveListener(new ActionClickListener(context, kind, position, fm, item, editPosition));
        builder.setNegativeListener(null);

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showVoiceRecognitionSelect(final List<String> list) {
	    // The previous alert is closed first. list.toArray with an empty array yields a new array
	    // sized to the list, which serves as both the rows and the listener's lookup.
	    dismissDialog();
        final String[] labels = list.toArray(new String[]{});
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

        // Dialog Title
        builder.setTitle(R.string.dialog_title_voicerecognition_select);

        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

	    // Dialog ListView
	    builder.setItems(labels, new ClipboardCopyClickListener(labels));

	    // Dialog Listener
	    builder.dismissListener = new DialogDismissListener();

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    @SuppressLint("InlinedApi")
    public static void showEventCheck(PointerControl control) {
        // CreateView
        dismissDialog();
        // Material theme from Lollipop (API 21) up, Holo below. The version check is why the
        // InlinedApi lint warning is suppressed.
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material : android.R.style.Theme_Holo);
        // Dialog View
        builder.setCustomView(R.layout.dialog_event_check);

        LinearLayout layout = (LinearLayout) builder.customView;
        // SetListener
        ((ImageView) layout.findViewById(R.id.eventCheckImageView)).setOnTouchListener(new PointerTouchListener(control));

        // Dialog Title
        builder.setTitle(R.string.dialog_title_initialise);

        // Dialog View
        builder.customView = layout;
        // Dialog Button
        builder.setNegativeListener(null);

        // The skip button is added only while accessibility is active. Otherwise the dialog offers
        // just the negative button and the touch area.
        if (ServiceState.getAccessibilityActive()) {
            builder.neutralTextRes = R.string.dialog_button_skip;
            builder.setNeutralListener(new ResetPrimaryClickListener(control));
        }

        // buildShowAlert
        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // The window type is set before creation, and the result is tracked so a later
        // dismissDialog closes this check.
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void dismissProgress() {
	    // Mirrors dismissDialog: the field is cleared only when the dialog was still showing.
	    if (progressDialog != null && progressDialog.isShowing()) {
		    progressDialog.dismiss();
		    progressDialog = null;
	    }
    }

    // ===========================================================

    public static void showSupport(Context context) {
        // Either package variant switches to the pro support list. The same array fills the rows
        // and goes to ChoiceClickListener to resolve the tapped row.
        String[] array = context.getResources().getStringArray(
                !PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo() ? R.array.dialog_support_list : R.array.dialog_support_list_pro);
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_bug_content);

        // Dialog ListView
	    builder.setItems(array, new ChoiceClickListener(context, array));

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showProgressWait(final Context context, final int kind, final int position, final FragmentPagerAdapter fm, final int editPosition, CommandItem item) {
        // CreateView
        dismissProgress();
        // This one is for the progress slot, so dismissProgress replaces any earlier progress
        // dialog and the alert slot is left alone.
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_process_wait);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_process_wait);

        builder.cancelable = false;

        // progressDialog is assigned before the loader thread starts, so a dismissProgress call
        // from the loader can find it.
        progressDialog = DialogFactory.createProgressDialog(builder);
        // AppListLoaderRunnable runs on a new plain thread and receives the same item and position
        // arguments as the caller.
        new Thread(new AppListLoaderRunnable(context, item, kind, position, fm, editPosition)).start();
    }

    // ===========================================================

    public static void showTestTouch(final PointerControl control) {
	    dismissDialog();
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_test_touch);
        builder.messageTextSize = 15;
        // Uses the service context with a system alert window, because the dialog may show without
        // an activity.
        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        // Dialog Button
	    builder.setPositiveListener(new RestartClickListener(control));
	    builder.setNegativeListener(null);

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showConnectFailed() {
        dismissDialog();
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

        // Dialog Title
        builder.setTitle(R.string.dialog_title_connect_failed);

        // Dialog Message
        // Dialog View
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && !ServiceState.getSettings().isRoot()) {
            builder.setCustomView(R.layout.dialog_allow_debug);
        } else {
            builder.setMessage(ServiceState.getSettings().isRoot() ? R.string.dialog_message_connect_failed_root
                    : R.string.dialog_message_connect_failed);
            builder.messageTextSize = 15;
        }

        // Dialog Button
        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // The dialog offers only a positive button, and the result is tracked so the next tracked
        // dialog replaces it.
        builder.setPositiveListener(null);

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showCommandLimit(Context context) {
        // The result is not tracked, so isDialogShowing does not see this notice.
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_command_limit);

        // Dialog Button
        builder.setPositiveListener(null);
        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showInvalidRangeCheck(final PointerControl control) {
        dismissDialog();
        // CreateView
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_invalid_range_prior_check);
        // Like showEventCheck, it adds a skip button only while accessibility is active. The other
        // button listeners also receive the same control.
        builder.messageTextSize = 15;
        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        // Dialog Button
	    builder.setPositiveListener(new DelayedStartClickListener(control));

	    if (ServiceState.getAccessibilityActive()) {
            builder.neutralTextRes = R.string.dialog_button_skip;
            builder.setNeutralListener(new ApplyClickListener(control));
        }
	    builder.setNegativeListener(null);

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static ProgressDialog showWaitAdbTcpip(Context context) {
        // The dialog is returned as well as stored, so the caller can hold it directly.
        dismissProgress();
        // Dialog CreateView
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_wait_adb_tcpip);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_wait_adb_tcpip);

	    builder.cancelable = false;

	    // Timeout
	    builder.shownCallback = PointerOverlayController.defaultCallback;
	    // shownCallback, dismissDelay and dismissMessageRes are set together as the timeout
	    // settings. The timeout message is the toast_dialog_timeout string.
	    builder.dismissDelay = 30000;
	    builder.dismissMessageRes = R.string.toast_dialog_timeout;

	    // buildShowProgress
	    progressDialog = DialogFactory.createProgressDialog(builder);
        return progressDialog;
    }

    // ===========================================================

    public static void showTouchCheck() {
        // Uses a system overlay window type, which does not take input focus. Unlike the other
        // progress helpers, cancelable is left at the builder's default.
        dismissProgress();
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

        // Dialog Title
        builder.setTitle(R.string.dialog_title_touch_check);

        // Dialog Message
        builder.setMessage(R.string.dialog_message_touch_check);

        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;

        // buildShowProgress
        progressDialog = DialogFactory.createProgressDialog(builder);
    }

    // ===========================================================

    public static void showInvalidRangeProgress() {
        dismissProgress();
        // CreateView
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

	    // Dialog Title
        builder.setTitle(R.string.dialog_title_invalid_range_check);

	    // Dialog Message
        builder.setMessage(R.string.dialog_message_invalid_range_check);

        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;

        builder.cancelable = false;

	    // Timeout
	    builder.shownCallback = PointerOverlayController.defaultCallback;
	    // Uses twice the delay of showWaitAdbTcpip and sets dismissMessageRes to 0 instead of a
	    // toast string resource.
	    builder.dismissDelay = 60000;
	    builder.dismissMessageRes = 0;

	    // buildShowProgress
	    progressDialog = DialogFactory.createProgressDialog(builder);
    }

    // ===========================================================

    public static void showAdbTcpip(Context context) {
	    // The tracked alert is closed even when the reminder is hidden and no new dialog opens.
	    dismissDialog();
        // When the reminder is hidden, the dialog is skipped and root setup runs at once with the
        // given context.
        if (AppPrefs.isAdbTcpipReminderHidden()) {
            // After
            ScreenCapture.runRootSetup(context);
        } else {
            DialogBuilder builder = new DialogBuilder(context);

            // Dialog Title
            builder.setTitle(R.string.dialog_title_check);

            // Dialog View
            builder.setCustomView(R.layout.dialog_adb_tcpip);
            ScrollView scrollView = (ScrollView) builder.customView;
            // The cast assumes dialog_adb_tcpip has a ScrollView root. The checkbox is found
            // inside it.
            CheckBox checkBox = (CheckBox) scrollView.findViewById(R.id.doNotShowAgainCheckBox);

            // Dialog Button
	        builder.setPositiveListener(new AlertClickListener(context));
	        builder.setNegativeListener(null);

            // Dialog Listener
	        builder.dismissListener = new NoAskDismissListener(checkBox);

            // buildShowAlert
	        currentDialog = DialogFactory.createAlertDialog(builder);
        }
    }

    // ===========================================================

    public static void showSupportMail() {
        dismissDialog();
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

        // Dialog Title
        builder.setTitle(R.string.pref_support_mail);

        // Dialog View
        builder.setCustomView(R.layout.dialog_support_mail);

        // Dialog Button
        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    // ClearErrorClickListener takes no arguments, so it does not depend on any state created
	    // here.
	    builder.setPositiveListener(new ClearErrorClickListener());
	    builder.setNegativeListener(null);

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showAccessibility(Context context) {
        DialogBuilder builder = new DialogBuilder(context);

        // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
        builder.message = builder.context.getString(R.string.dialog_message_accessibility, builder.context.getString(R.string.app_name_pro));
        builder.messageTextSize = 15;

        // Dialog Button
	    builder.setPositiveListener(new AccessibilitySettingsClickListener(context));
	    builder.setNegativeListener(null);

        // buildShowAlert
        DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showTouchInput() {
	    dismissDialog();
        // CreateView
        String subtitle;
        // Labels 1 and 2 give the first point. When label 3 is null only that point is shown; for
        // example, "100" and "200" give "x100, y200". Otherwise labels 3 and 4 follow after an
        // arrow, as in "x100, y200 ⇒ x300, y400".
        if (ServiceState.getKeyLabels()[3] == null) {
            subtitle = "x" + ServiceState.getKeyLabels()[1] + ", y" + ServiceState.getKeyLabels()[2];
        } else {
            subtitle = "x" + ServiceState.getKeyLabels()[1] + ", y" + ServiceState.getKeyLabels()[2] + " \u21D2 x" + ServiceState.getKeyLabels()[3] + ", y" + ServiceState.getKeyLabels()[4];
        }
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());

        // Dialog Title
        builder.setTitle(R.string.dialog_title_touch_input);

	    // Input is enabled and the base edit layout is used. The builder itself goes to
	    // SaveSettingsClickListener, which therefore holds the same builder with the edit view.
	    builder.inputEnabled = true;
        builder.subtitle = subtitle;

        // Dialog View
	    builder.setCustomView(LayoutIds.base_dialog_edit);

	    builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

        // Dialog Button
	    builder.setPositiveListener(new SaveSettingsClickListener(builder));
	    builder.setNegativeListener(null);

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showFullscreenExplanation(Context context) {
        DialogBuilder builder = new DialogBuilder(context);

	    // Dialog Title
        builder.setTitle(R.string.dialog_title_check);

	    // Dialog Message
	    builder.setMessage(R.string.dialog_message_fullscreen_explanation);
        builder.messageTextSize = 15;

	    // Dialog Button
	    builder.setPositiveListener(null);

	    // buildShowAlert
	    DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showRecordTime() {
        dismissDialog();
        // CreateView
        LinearLayout rootView = new LinearLayout(ServiceState.getContext());
        LayoutInflater inflater = LayoutInflater.from(ServiceState.getContext());
        // rootView is passed only so the inflater can build layout parameters. attachToRoot is
        // false, so the ScrollView is not added to it.
        ScrollView view = (ScrollView) inflater.inflate(R.layout.dialog_set_record_time, rootView, false);
        NumberPicker min = (NumberPicker) view.findViewById(R.id.numberMinutePicker);
        // Minutes range from 0 to 3 and start at 3. Seconds start fixed at 0 to 0, and
        // MinuteValueChangeListener receives the seconds picker. Blocking descendant focus keeps
        // each picker's text field from taking focus.
        min.setMinValue(0);
        min.setMaxValue(3);
        min.setValue(3);
        min.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        NumberPicker sec = (NumberPicker) view.findViewById(R.id.numberSecondPicker);
        sec.setMinValue(0);
        sec.setMaxValue(0);
        sec.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // SetListener
        min.setOnValueChangedListener(new MinuteValueChangeListener(sec));
        // Dialog Title
        DialogBuilder builder = new DialogBuilder(ServiceState.getContext());
        builder.setTitle(R.string.dialog_title_set_screenrecord_time);

        // Dialog View
        builder.customView = view;
        // Dialog Button
        builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        builder.positiveTextRes = R.string.dialog_button_recording;
        // TimePickerClickListener gets both pickers when the dialog is built, so it has both
        // picker views available when the recording button is pressed.
        builder.setPositiveListener(new TimePickerClickListener(min, sec));
        builder.setNegativeListener(null);

        // buildShowAlert
        currentDialog = DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================

    public static void showScreenrecord(Context context) {
        // The result is not tracked, so dismissDialog and isDialogShowing do not see this notice.
        DialogBuilder builder = new DialogBuilder(context);

	    // Dialog Title
	    builder.setTitle(R.string.dialog_title_check);

        // Dialog Message
	    builder.setMessage(R.string.dialog_message_screenrecord);
        builder.messageTextSize = 15;

	    // Dialog Button
	    builder.setPositiveListener(null);

	    // buildShowAlert
	    DialogFactory.createAlertDialog(builder);
    }

    // ===========================================================
}
