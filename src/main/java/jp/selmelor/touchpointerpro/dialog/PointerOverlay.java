package jp.selmelor.touchpointerpro.dialog;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
import static android.view.WindowManager.LayoutParams.MATCH_PARENT;
import static android.view.WindowManager.LayoutParams.WRAP_CONTENT;
import static jp.selmelor.touchpointerpro.data.ServiceState.getSettings;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.b.a.a.a.LicenseChecker;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.overlay.OverlayController;
import jp.selmelor.base.util.DisplayUtils;
import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.component.ArrowView;
import jp.selmelor.touchpointerpro.component.CornerArrowLayout;
import jp.selmelor.touchpointerpro.component.CornerTriangleView;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.InputSource;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.db.TouchRepository;

/**
 * The pointer overlay: a bubble (handle) at each screen side, the gesture line, the touch name
 * label, the corner command lists of each side, a screen-wide layer that records touches for the
 * checks, and a key catcher that holds the forced orientation and the full-screen mode.
 * <p>
 * A bubble window holds one content layout whose child 0 is the outside ring, child 1 the inside
 * (a spinning bar in the progress style) and child 2 the centre. Its window gravity is the bottom
 * corner of its side, so x counts from that side's edge and y from the bottom.
 */
public final class PointerOverlay extends OverlayController implements PointerControl {

	public RelativeLayout rightHandle, leftHandle;
	public ArrowView pointerView;
	View keyCatcher;
	final WindowManager.LayoutParams keyCatcherParams = new WindowManager.LayoutParams(0, 0, overlayType(),
			FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
	final RelativeLayout.LayoutParams insideParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
	final RelativeLayout.LayoutParams centreParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
	int insideMargin, centreMargin;

	private View touchLayer;
	private final WindowManager.LayoutParams touchLayerParams = new WindowManager.LayoutParams(MATCH_PARENT, MATCH_PARENT, overlayType(),
			FLAG_NOT_FOCUSABLE | FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
	private final WindowManager.LayoutParams lineParams = new WindowManager.LayoutParams(MATCH_PARENT, MATCH_PARENT, overlayType(),
			FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE | FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
	private final WindowManager.LayoutParams labelParams = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, overlayType(),
			FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
	private TextView label;
	// [side][list]: side 0 is the left bubble's, 1 the right bubble's
	private final FrameLayout[][] commandLayouts = new FrameLayout[2][4];
	private PointerOverlayController listener;
	private int bubbleSize;
	private boolean fullScreenMode = false;

	public PointerOverlay(final Context context) {
		super(context);
	}

	// Overlay windows need the application overlay type from Android 8.
	@SuppressWarnings("deprecation")
	private static int overlayType() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
	}

	public final void setListener(final PointerOverlayController listener) {
		this.listener = listener;
	}

	/**
	 * Builds every view and attaches the overlay. The bubbles start locked: a tap on one starts
	 * the connection, and dragging works once it succeeded.
	 */
	public final void initOverlay() {
		attach(listener);

		keyCatcher = new View(context);
		keyCatcher.setFocusableInTouchMode(true);
		keyCatcher.setOnKeyListener(listener.keyListener);
		keyCatcherParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

		pointerView = new ArrowView(context);

		label = new TextView(context);
		label.setTextColor(Color.WHITE);
		label.setBackgroundColor(0x99000000);
		labelParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		touchLayer = new View(context);
		touchLayer.setOnTouchListener(listener.touchListener);
		touchLayer.setBackgroundColor(0x33000000);
		new LicenseChecker(context, PrefKeys.salt, PrefKeys.publicKey).checkAccess(listener.viewListener);

		updateSizes();
		rightHandle = buildHandle(true);
		leftHandle = buildHandle(false);
		buildCommandLayouts(true);
		buildCommandLayouts(false);
		lock();
		updateLayouts();
		show();
	}

	private RelativeLayout buildHandle(final boolean rightSide) {
		final RelativeLayout bubble = new RelativeLayout(context);
		bubble.setTag(rightSide);
		final RelativeLayout content = new RelativeLayout(context);
		content.setTag(bubble);

		final View outside = new View(context);
		outside.setBackground(circle(getSettings().getPointerOutsideColor()));
		content.addView(outside, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		final View inside;
		if (getSettings().isPointerCenterAnimation()) {
			final ProgressBar bar = new ProgressBar(context);
			bar.setIndeterminate(true);
			inside = bar;
		} else {
			inside = new View(context);
			inside.setBackground(circle(getSettings().getPointerInsideColor()));
		}
		content.addView(inside, insideParams);
		final View centre = new View(context);
		centre.setBackground(circle(getSettings().getPointerCenterColor()));
		content.addView(centre, centreParams);

		bubble.addView(content, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(bubbleSize, bubbleSize, overlayType(),
				FLAG_NOT_FOCUSABLE | FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.BOTTOM | (rightSide ? Gravity.RIGHT : Gravity.LEFT);
		bubble.setLayoutParams(params);
		return bubble;
	}

	private static GradientDrawable circle(final int color) {
		final GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		drawable.setColor(color);
		return drawable;
	}

	private static int cornerGravity(final int corner) {
		switch (corner) {
		case 1:
			return Gravity.BOTTOM | Gravity.LEFT;
		case 2:
			return Gravity.TOP | Gravity.RIGHT;
		case 3:
			return Gravity.BOTTOM | Gravity.RIGHT;
		default:
			return Gravity.TOP | Gravity.LEFT;
		}
	}

	private static RelativeLayout content(final RelativeLayout handle) {
		return (RelativeLayout) handle.getChildAt(0);
	}

	/**
	 * Reads the pointer size again. The inside ring sits insideMargin and the centre centreMargin
	 * inside the bubble's edge.
	 */
	public final void updateSizes() {
		bubbleSize = DisplayUtils.dpToPx(context, getSettings().getPointerSize());
		insideMargin = bubbleSize / 6;
		centreMargin = bubbleSize / 3;
		insideParams.setMargins(insideMargin, insideMargin, insideMargin, insideMargin);
		centreParams.setMargins(centreMargin, centreMargin, centreMargin, centreMargin);
		for (final RelativeLayout handle : new RelativeLayout[] { rightHandle, leftHandle }) {
			if (handle != null) {
				handle.getLayoutParams().width = bubbleSize;
				handle.getLayoutParams().height = bubbleSize;
				content(handle).requestLayout();
			}
		}
	}

	// Loads the command list of each corner, kinds 0 to 3, from the database again.
	public final void refreshCommands() {
		ServiceState.getCommandQueue().clear();
		for (int i = 0; i < 4; i++)
			ServiceState.getCommandQueue().add(TouchRepository.loadByKind(i));
	}

	/**
	 * Builds the four corner lists of one side. List i is at screen corner i (0 top left, 1
	 * bottom left, 2 top right, 3 bottom right); with layout reversal the left side's lists are
	 * mirrored. A closed list shows a small corner triangle, an open one a band per command.
	 */
	public final void buildCommandLayouts(final boolean rightSide) {
		final int side = rightSide ? 1 : 0;
		final int radius = DisplayUtils.dpToPx(context, getSettings().getCommandLayoutSize());
		final int alpha = getSettings().getCommandLayoutTransmittance();
		for (int index = 0; index < 4; index++) {
			if (commandLayouts[side][index] != null && commandLayouts[side][index].getParent() != null)
				windowManager.removeView(commandLayouts[side][index]);
			final int corner = rightSide ? index
					: CommandListHelper.reversePositionIfNeeded(CommandListHelper.reversePosition(index, false), false, true);
			final int gravity = cornerGravity(corner);
			final List items = ServiceState.getCommandQueue().get(index);

			final FrameLayout layout = new FrameLayout(context);
			final CornerArrowLayout arrow = new CornerArrowLayout(context, radius / 2, alpha, corner);
			arrow.setBackgroundColor(getSettings().getCommandLayoutColor());
			layout.addView(arrow, new FrameLayout.LayoutParams(radius / 2, radius / 2, gravity));
			for (int i = 0; i < items.size(); i++) {
				final CommandItem item = (CommandItem) items.get(i);
				final CornerTriangleView band = new CornerTriangleView(context, radius, alpha, corner, i + 1, radius / 8);
				band.setBackgroundColor(getSettings().getCommandLayoutColor());
				band.setOrientation(LinearLayout.VERTICAL);
				final ImageView icon = new ImageView(context);
				if (item.icon != null)
					icon.setImageDrawable(item.icon);
				else
					icon.setImageResource(item.iconRes);
				band.addView(icon, new LinearLayout.LayoutParams(radius / 2, radius / 2));
				if (getSettings().isCommandNameDisplay()) {
					final TextView name = new TextView(context);
					name.setText(item.name);
					name.setTextColor(Color.WHITE);
					band.addView(name);
				}
				layout.addView(band, new FrameLayout.LayoutParams(radius * (i + 1), radius * (i + 1), gravity));
			}

			final WindowManager.LayoutParams params = new WindowManager.LayoutParams(radius * Math.max(items.size(), 1),
					radius * Math.max(items.size(), 1), overlayType(), FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE | FLAG_LAYOUT_IN_SCREEN,
					PixelFormat.TRANSLUCENT);
			params.gravity = gravity;
			layout.setLayoutParams(params);
			commandLayouts[side][index] = layout;
		}
	}

	// Places the bubbles (free placement keeps separate fractions for landscape) and attaches
	// whatever is not attached.
	public final void updateLayouts() {
		final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		for (final RelativeLayout handle : new RelativeLayout[] { rightHandle, leftHandle }) {
			final WindowManager.LayoutParams params = (WindowManager.LayoutParams) handle.getLayoutParams();
			if (getSettings().isFreePlacement()) {
				params.x = (int) ((landscape ? getSettings().getFreePlacementLandscapeHorizontal() : getSettings().getFreePlacementHorizontal())
						* ServiceState.getScreenWidth());
				params.y = (int) ((landscape ? getSettings().getFreePlacementLandscapeVertical() : getSettings().getFreePlacementVertical())
						* ServiceState.getScreenHeight());
			} else {
				params.x = 0;
				params.y = 0;
			}
			if (handle.getParent() != null)
				windowManager.updateViewLayout(handle, params);
		}
		reattach();
	}

	@Override
	public final void detach(final boolean reattachLater) {
		for (final View view : new View[] { rightHandle, leftHandle, pointerView, label, touchLayer, keyCatcher }) {
			if (view != null && view.getParent() != null)
				windowManager.removeView(view);
		}
		hideCommandLists(0);
		hideCommandLists(1);
		super.detach(reattachLater);
		ServiceState.setOverlayAttached(false);
	}

	@Override
	public final void reattach() {
		if (keyCatcher.getParent() == null)
			windowManager.addView(keyCatcher, keyCatcherParams);
		if (pointerView.getParent() == null)
			windowManager.addView(pointerView, lineParams);
		for (final RelativeLayout handle : new RelativeLayout[] { leftHandle, rightHandle }) {
			if (handle.getParent() == null)
				windowManager.addView(handle, handle.getLayoutParams());
		}
		super.reattach();
		ServiceState.setOverlayAttached(true);
	}

	@Override
	public final View getRootView() {
		return touchLayer;
	}

	@Override
	public final void setMessage(final String message) {
		label.setText(message);
	}

	@Override
	public final void showLabel() {
		if (label.getParent() == null)
			windowManager.addView(label, labelParams);
	}

	// The handles come back 250 ms later, on the sides the settings name.
	@Override
	public final void show() {
		ServiceState.getMainHandler().post(new OverlayShowRunnable(this));
	}

	@Override
	public final void setHiddenMode(final boolean isHiddenMode) {
		if (isHiddenMode) {
			rightHandle.setVisibility(View.GONE);
			leftHandle.setVisibility(View.GONE);
		} else {
			show();
		}
	}

	// Puts the tinted layer over the screen that records touches for the touch and range checks.
	@Override
	public final void showTouchLayer() {
		if (touchLayer.getParent() == null)
			windowManager.addView(touchLayer, touchLayerParams);
	}

	@Override
	public final void hideTouchLayer() {
		if (touchLayer.getParent() != null)
			windowManager.removeView(touchLayer);
	}

	// A locked bubble only answers taps, which start the connection; an unlocked one is dragged.
	@Override
	public final void lock() {
		for (final RelativeLayout handle : new RelativeLayout[] { rightHandle, leftHandle }) {
			content(handle).setOnTouchListener(null);
			content(handle).setOnClickListener(listener.clickListener);
			content(handle).setAlpha(0.5f);
		}
	}

	@Override
	public final void unlock() {
		for (final RelativeLayout handle : new RelativeLayout[] { rightHandle, leftHandle }) {
			content(handle).setOnClickListener(null);
			content(handle).setClickable(true);
			content(handle).setOnTouchListener(listener.bubbleTouchListener);
			content(handle).setAlpha(1f);
		}
	}

	@Override
	public final void setEnabled(final boolean value) {
		if (value)
			unlock();
		else
			lock();
	}

	// The pointer is ready: each bubble grows in, recoloured, and is unlocked at the end.
	@Override
	public final void reset() {
		for (final RelativeLayout handle : new RelativeLayout[] { rightHandle, leftHandle }) {
			final ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(250);
			animation.setAnimationListener(new OverlayAnimationListener(this, content(handle)));
			content(handle).startAnimation(animation);
		}
	}

	// Releases the orientation a check or a command forced.
	@Override
	public final void refresh() {
		keyCatcherParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		ServiceState.getMainHandler().post(new LayoutUpdateRunnable(this));
	}

	@Override
	public final void setCommand(final int orientation) {
		setBaseOrientation(orientation);
	}

	@Override
	public final void setBaseOrientation(final int orientation) {
		keyCatcherParams.screenOrientation = orientation;
		ServiceState.getMainHandler().post(new LayoutUpdateRunnable(this));
	}

	// Forces the orientation, or releases it when it is already forced.
	@Override
	public final void toggleOrientation(final int orientation) {
		ServiceState.getMainHandler().post(new OrientationToggleRunnable(this, orientation));
	}

	// Full-screen mode hides the status bar and takes the key focus, so Back leaves it.
	@Override
	public final void enterFullScreen() {
		fullScreenMode = true;
		keyCatcherParams.flags = FLAG_FULLSCREEN | FLAG_NOT_TOUCHABLE;
		ServiceState.getMainHandler().post(new LayoutUpdateRunnable(this));
		keyCatcher.requestFocus();
	}

	@Override
	public final void exitFullScreen() {
		if (fullScreenMode) {
			fullScreenMode = false;
			keyCatcherParams.flags = FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE;
			ServiceState.getMainHandler().post(new LayoutUpdateRunnable(this));
		}
	}

	@Override
	public final void toggleFullScreen() {
		if (fullScreenMode)
			exitFullScreen();
		else
			enterFullScreen();
	}

	// Spins the inside ring of both bubbles while work runs in the background.
	@Override
	public final void startAnimation() {
		for (final RelativeLayout handle : new RelativeLayout[] { rightHandle, leftHandle }) {
			final RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(1000);
			animation.setRepeatCount(Animation.INFINITE);
			content(handle).getChildAt(1).startAnimation(animation);
		}
	}

	@Override
	public final void stopAnimation() {
		for (final RelativeLayout handle : new RelativeLayout[] { rightHandle, leftHandle })
			content(handle).getChildAt(1).clearAnimation();
	}

	// Returns the bubble of that side to its resting look, undoing the press animations.
	@Override
	public final void applyState(final boolean rightSide) {
		final RelativeLayout content = content(rightSide ? rightHandle : leftHandle);
		for (int i = 0; i < content.getChildCount(); i++)
			content.getChildAt(i).clearAnimation();
	}

	// The other bubble is hidden while this one is dragged.
	@Override
	public final void onBubbleDown(final View v) {
		(v.getTag() == rightHandle ? leftHandle : rightHandle).setVisibility(View.INVISIBLE);
	}

	@Override
	public final void updateOverlay() {
		pointerView.invalidate();
	}

	@Override
	public final void showCommandLists(final boolean rightSide) {
		final int side = rightSide ? 1 : 0;
		for (int index = 0; index < 4; index++) {
			final FrameLayout layout = commandLayouts[side][index];
			if (ServiceState.getCommandQueue().get(index).size() == 0)
				continue;
			setListOpen(layout, false);
			if (layout.getParent() == null)
				windowManager.addView(layout, layout.getLayoutParams());
		}
	}

	private void hideCommandLists(final int side) {
		for (final FrameLayout layout : commandLayouts[side]) {
			if (layout != null && layout.getParent() != null)
				windowManager.removeView(layout);
		}
	}

	private static void setListOpen(final FrameLayout layout, final boolean open) {
		layout.getChildAt(0).setVisibility(open ? View.GONE : View.VISIBLE);
		for (int i = 1; i < layout.getChildCount(); i++)
			layout.getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void setCommandListOpen(final int index, final boolean open, final boolean rightSide) {
		setListOpen(commandLayouts[rightSide ? 1 : 0][index], open);
	}

	@Override
	public final void selectCommand(final int index, final int item, final boolean rightSide) {
		final FrameLayout layout = commandLayouts[rightSide ? 1 : 0][index];
		for (int i = 1; i < layout.getChildCount(); i++)
			layout.getChildAt(i).setBackgroundColor(i - 1 == item ? getSettings().getCommandLayoutColorSelected()
					: getSettings().getCommandLayoutColor());
	}

	/**
	 * Ends a gesture on a bubble: its lists and the label go away, the bubble keeps its place
	 * without the edge padding and the other bubble comes back.
	 */
	@Override
	public final void replaceView(final View oldView, final WindowManager.LayoutParams lp, final boolean rightSide, final int selectedIndex) {
		if (selectedIndex != -1)
			setCommandListOpen(selectedIndex, false, rightSide);
		hideCommandLists(rightSide ? 1 : 0);
		if (label.getParent() != null)
			windowManager.removeView(label);
		oldView.setPadding(0, 0, 0, 0);
		if (oldView.getParent() != null)
			windowManager.updateViewLayout(oldView, lp);
		show();
	}

	// In variant two an input works only once its purchase is registered.
	@Override
	public final boolean isInputEnabled(final InputSource event) {
		return !PackageVariants.isVariantTwo() || ServiceState.getRegisteredListeners().contains(event);
	}
}
