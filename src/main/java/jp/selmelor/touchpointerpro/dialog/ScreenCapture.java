/*
 * Drives a shell session to connect to an input target, probe its output and inject touch
 * gestures; it also runs root-only recording, screenshot and setup commands. Session primitives
 * such as writeToRoot, rootReader, startRootProcess and closeRootSession are used unqualified and
 * come through ShellSession. openInputShell, or the flow ending in parseOutput and
 * applyPointerSettings, opens the session that every later write depends on. Gesture methods map
 * screen points through PointerLayout, build one command string from CommandBuilder parts and the
 * decoded fragments, and pass it to executeOrRetry, which triggers reconnection when the write
 * fails. Output readers stop on a null line, or on an empty line when the reader has nothing more
 * buffered.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.base.io.LicenseUrl;
import jp.selmelor.base.util.ContextUtils;
import jp.selmelor.base.util.ThreadUtil;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.AppConfig;
import jp.selmelor.touchpointerpro.data.CommandData;
import jp.selmelor.touchpointerpro.data.InputSource;
import jp.selmelor.touchpointerpro.data.NamedRecord;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.settings.AppPrefs;
import jp.selmelor.touchpointerpro.shell.CommandBuilder;
import jp.selmelor.touchpointerpro.shell.PointerLayout;

/**
 * Holds only static members, so every caller shares one session, one recording id and one last
 * saved path.
 */
public final class ScreenCapture extends ShellSession 
{
    /**
     * A non-null recordingPid marks a recording this class must stop. lastSavedPath is the file
     * whose existence is checked afterwards.
     */
    static String
        lastSavedPath = null, 
        recordingPid = null;

    /**
     * Every fragment below is produced once, at class load, by LicenseUrl.decode; the methods join
     * them with runtime values, so their text alone decides what is sent and which output lines
     * match.
     */
    private static final String rootCmd = LicenseUrl.decode("");
    private static final String rootCheckCmd = LicenseUrl.decode("");
    private static final String pathPrefix = LicenseUrl.decode("");
    private static final String restartCmd = LicenseUrl.decode("");
    private static final String findCmd = LicenseUrl.decode("");
    private static final String excludeKeyword = LicenseUrl.decode("");
    /**
     * Used in the lookup command and, doubled, as an exclusion test in listAppNames, so changing
     * it affects both.
     */
    private static final String dupMarker = LicenseUrl.decode("");
    private static final String activityMarker = LicenseUrl.decode("");
    private static final String titleCmd = LicenseUrl.decode("");
    private static final String errorMarker = LicenseUrl.decode("");
    private static final String titlePrefix = LicenseUrl.decode("");
    private static final String excludeA = LicenseUrl.decode("");
    private static final String excludeText = LicenseUrl.decode("");
    /**
     * Regular expression whose first capture group, trimmed, becomes the foreground title in
     * openInputShell.
     */
    private static final String titlePattern = LicenseUrl.decode("");
    private static final String titlePrefixCmd = LicenseUrl.decode("");
    private static final String titleSuffix = LicenseUrl.decode("");
    private static final String listCommand = LicenseUrl.decode("");
    private static final String appKeyA = LicenseUrl.decode("");
    private static final String appKeyB = LicenseUrl.decode("");
    /**
     * Regular expression whose whole match, not a group, is stored as the foreground activity by
     * isRootAvailable.
     */
    private static final String parsePattern = LicenseUrl.decode("");
    private static final String statusPrefix = LicenseUrl.decode("");
    private static final String statusSuffix = LicenseUrl.decode("");
    private static final String cmdPrefix = LicenseUrl.decode("");
    private static final String cmdSuffix = LicenseUrl.decode("");
    /**
     * Compared for exact line equality in hasEntry and also passed to the slot and coordinate
     * builders of every gesture.
     */
    private static final String targetText = LicenseUrl.decode("");
    private static final String excludeKeyword2 = LicenseUrl.decode("");
    private static final String requiredKeyword = LicenseUrl.decode("");
    /**
     * Appended to the current touch event path to form the regular expression in listAppNames.
     */
    private static final String groupSuffix = LicenseUrl.decode("");
    /**
     * Each full-mode gesture step is written as separator, suffix, step text, separator, time
     * value, suffix, so these two fragments frame every step.
     */
    private static final String separator = LicenseUrl.decode("");
    private static final String suffix = LicenseUrl.decode("");
    private static final String altText = LicenseUrl.decode("");
    private static final String stopCmd = LicenseUrl.decode("");
    private static final String permissionA = LicenseUrl.decode("");
    private static final String permissionB = LicenseUrl.decode("");
    private static final String enablePrefix = LicenseUrl.decode("");
    private static final String disablePrefix = LicenseUrl.decode("");
    private static final String adbSep = LicenseUrl.decode("");
    private static final String exportPrefix = LicenseUrl.decode("");
    private static final String exportMarker = LicenseUrl.decode("");
    private static final String checkCommand = LicenseUrl.decode("");
    private static final String checkMarker = LicenseUrl.decode("");
    /**
     * Regular expression applied by parseOutput; its whole match, minus one last character,
     * becomes the stored touch event path.
     */
    private static final String checkPattern = LicenseUrl.decode("");
    private static final String statusTail = LicenseUrl.decode("");
    private static final String keyEventCmd = LicenseUrl.decode("");
    
    /**
     * Returns true when a usable session is open. In root mode that means the probe got a
     * non-empty reply line; otherwise the target must be found in the lookup output and a title
     * must be read from it. checkOnly only suppresses the restart step.
     */
    public static boolean openInputShell(boolean checkOnly)
    {
        boolean success = true;
        // Any earlier session is closed first so that its reader cannot feed stale output into the
        // checks below.
        closeRootSession();
        try
        {
            if (ServiceState.getSettings().isRoot())
            {
                String line;
                // Root mode starts a process with rootCmd and writes rootCheckCmd; success depends
                // only on whether some non-empty line comes back.
                startRootProcess(rootCmd);
                if (writeToRoot(rootCheckCmd))
                {
                    // A null line returns false at once; empty lines are skipped while more input
                    // is buffered; an empty line with nothing buffered ends the loop.
                    do
                    {
                        line = rootReader.readLine();
                        if (line == null)
                            return false;
                        if (line.length() > 0) // any output means the shell answered
                            return success;
                    }
                    while (!line.equals("") || rootReader.ready());
                }
                // Reached when the probe could not be written or the output ended with only empty
                // lines.
                success = false;
            }
            else
            {
                String line;
                // The non-root path works through a pseudo-terminal session rather than a root
                // process.
                startPtySession();
                // The target is restarted before connecting on the first connection ever, when
                // fast connection is off, or while the accessibility service is active. checkOnly skips
                // the restart. The 500 ms pause gives the restart time before the lookup.
                if (!checkOnly && (!AppPrefs.getOnceConnected() 
                    || !ServiceState.getSettings().isPointerFastConnection() || ServiceState.getAccessibilityActive()))
                { // restart the target before connecting
                    // runAndWait blocks until the restart command finishes, before the extra 500
                    // ms pause.
                    runAndWait(pathPrefix + restartCmd);
                    ThreadUtil.sleep(500L);
                }
                // The lookup joins pathPrefix, findCmd, excludeKeyword, dupMarker and the current
                // touch event path; success needs a line containing activityMarker.
                if (writeToRoot(pathPrefix + findCmd + excludeKeyword + dupMarker
                        + ServiceState.getTouchEventPath()))
                {
                    boolean found;
                    // Lines are read until one contains activityMarker (found), the stream ends,
                    // or an empty line arrives with nothing more buffered (not found).
                    while (true)
                    {
                        line = rootReader.readLine();
                        if (line == null)
                        {
                            found = false;
                            break;
                        }
                        if (line.indexOf(activityMarker) != -1)
                        {
                            found = true;
                            break;
                        }
                        if (line.equals("") && !rootReader.ready())
                        {
                            found = false;
                            break;
                        }
                    }
                    // The second attempt sleeps 1000 ms after writing so output has time to
                    // arrive; it ends on null without a match and keeps found false.
                    if (!found && writeToRoot(pathPrefix + findCmd + excludeKeyword + dupMarker
                            + ServiceState.getTouchEventPath())) // retry once after a pause
                    {
                        ThreadUtil.sleep(1000L);
                        do
                        {
                            line = rootReader.readLine();
                            if (line == null)
                                break;
                            if (line.indexOf(activityMarker) != -1)
                            {
                                found = true;
                                break;
                            }
                        }
                        while (!line.equals("") || rootReader.ready());
                    }
                    // success now reflects only whether the target appeared; the title stage below
                    // can still turn it false.
                    success = found;
                }
                else
                    success = false;
                // Title stage: runs only after the target was found, and success also requires a
                // non-null title at the end.
                if (success)
                {
                    String title = null;
                    if (writeToRoot(pathPrefix + titleCmd))
                    {
                        // A 200 ms pause lets the title output start before reading.
                        ThreadUtil.sleep(200L);
                        Matcher matcher;
                        while ((line = rootReader.readLine()) != null)
                        {
                            // A line containing errorMarker fails the whole connection, and the
                            // retry below is then skipped.
                            if (line.indexOf(errorMarker) != -1)
                            {
                                success = false;
                                break;
                            }
                            // A candidate line must contain titlePrefix and neither excludeA nor
                            // excludeText; the first candidate whose regex finds a match supplies
                            // group 1, trimmed.
                            if (line.indexOf(titlePrefix) != -1 && line.indexOf(excludeA) == -1 
                                    && line.indexOf(excludeText) == -1)
                            {
                                matcher = Pattern.compile(titlePattern).matcher(line);
                                if (matcher.find())
                                {
                                    title = matcher.group(1).trim();
                                    break;
                                }
                            }
                            if (line.equals("") && !rootReader.ready())
                                break;
                        }
                        // The retry runs only when no error line was seen and no title was found,
                        // and it waits 1000 ms instead of 200 ms.
                        if (success && title == null && writeToRoot(pathPrefix + titleCmd)) // retry
                        {
                            ThreadUtil.sleep(1000L);
                            while ((line = rootReader.readLine()) != null)
                            {
                                if (line.indexOf(errorMarker) != -1)
                                {
                                    success = false;
                                    break;
                                }
                                if (line.indexOf(titlePrefix) != -1 && line.indexOf(excludeA) == -1 
                                        && line.indexOf(excludeText) == -1)
                                {
                                    matcher = Pattern.compile(titlePattern).matcher(line);
                                    if (matcher.find())
                                    {
                                        title = matcher.group(1).trim();
                                        break;
                                    }
                                }
                                if (line.equals("") && !rootReader.ready())
                                    break;
                            }
                        }
                    }
                    // The lookup session is closed in every case here; on success a new root
                    // process is opened with the title embedded.
                    closeRootSession();
                    if (title == null)
                        success = false;
                    else
                    {
                        // The title is stored in ServiceState first, so markStatusSent can later
                        // build its command from it.
                        ServiceState.setForegroundTitle(title);
                        // The new process command is titlePrefixCmd, then the title, then
                        // titleSuffix; markStatusSent uses the same prefix with statusTail.
                        startRootProcess(titlePrefixCmd + title + titleSuffix);
                        // Once set, later calls may skip the restart, but only while fast
                        // connection is on and the accessibility service is inactive.
                        AppPrefs.setOnceConnected(true);
                    }
                }
                else
                    closeRootSession();
            }
        }
        catch (IOException e) { e.toString(); success = false; }
        // An IOException from any read is caught above and reported as false.
        return success;
    }
    
    /**
     * Sends the key code of a built-in command (ids below 1000) as a key event. Nothing is sent
     * when no session is open.
     */
    public static void runCommand(int keyCode)
    {
        // The write result is ignored, so callers get no sign of a failed send; keyEventCmd is
        // followed directly by the decimal key code.
        writeToRoot(keyEventCmd + keyCode);
    }
    
    /**
     * In root mode this returns true without running anything. Otherwise the lines from
     * listCommand are scanned for one containing both appKeyA and appKeyB; the first such line
     * whose pattern matches stores the match as foreground activity and returns true, and false
     * follows if none does.
     */
    public static boolean isRootAvailable()
    {
        if (!ServiceState.getSettings().isRoot())
        {
            // runAndCollect output is cast to a list of lines and read in order, so the earliest
            // qualifying line wins.
            Iterator<String> iterator = ((List<String>) runAndCollect(listCommand)).iterator();
            String line;
            Matcher matcher;
            while (iterator.hasNext())
            {
                line = iterator.next();
                if (line.indexOf(appKeyA) != -1 && line.indexOf(appKeyB) != -1)
                {
                    matcher = Pattern.compile(parsePattern).matcher(line);
                    if (matcher.find())
                    {
                        ServiceState.setForegroundActivity(matcher.group());
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    public static boolean isProcessAlive(int pid)
    {
        // The result is only whether the command could be written; no output is read, and the pid
        // goes right after statusSuffix.
        return writeToRoot(statusPrefix + statusSuffix + pid);
    }
    
    /**
     * Returns true as soon as an output line equals targetText exactly; a write failure, a null
     * line, an empty line with nothing buffered, or an IOException all give false.
     */
    public static boolean hasEntry(String input)
    {
        boolean found = false;
        if (writeToRoot(cmdPrefix + input + cmdSuffix))
        {
            try
            {
                String line;
                do
                {
                    line = rootReader.readLine();
                    if (line == null)
                        return found;
                    if (line.equals(targetText))
                        return true;
                }
                while (!line.equals("") || rootReader.ready());
            }
            catch (IOException e) { e.toString(); }
        }
        return found;
    }
    
    /**
     * Returns the result of the first write only. On failure with noRetry the range check is
     * marked failed and a reconnection starts at once; otherwise a new thread gets the same
     * command through WaitForServiceRunnable, and this call still returns false.
     */
    private static boolean executeOrRetry(PointerControl overlay, 
                                          String cmd, 
                                          boolean noRetry)
    {
        boolean success = writeToRoot(cmd);

        if (!success)
        {
            if (noRetry)
            {
                TouchCheckState.rangeFailed = true;
                TouchCheckState.startConnection(overlay, true);
            }
            else
                new Thread(new WaitForServiceRunnable(cmd, overlay)).start();
        }
        
        return success;
    }
    
    /**
     * Runs listCommand and collects candidate names from matching lines, dropping names already
     * present in ServiceState's node list and duplicates within this call; the result keeps the
     * order of first appearance and is empty when nothing matches.
     */
    public static List<String> listAppNames()
    {
        List<String> result = new ArrayList<>();
        Iterator<String> iterator = ((List<String>) runAndCollect(listCommand)).iterator();
        String line, resolved;
        Matcher matcher;
        NamedRecord record;
        boolean found;
        
        while (iterator.hasNext())
        {
            line = iterator.next();
            // A line qualifies when it lacks excludeKeyword, excludeKeyword2 and a doubled
            // dupMarker, and contains both the current touch event path and requiredKeyword.
            if (line.indexOf(excludeKeyword) == -1 && line.indexOf(excludeKeyword2) == -1 
                    && line.indexOf(ServiceState.getTouchEventPath()) != -1 
                        && line.indexOf(requiredKeyword) != -1 
                            && line.indexOf(dupMarker + dupMarker) == -1)
            { // trim and skip names already known or already listed
                // The pattern is rebuilt from the current touch event path for every line. Its
                // first group, trimmed, is the candidate name.
                matcher = Pattern.compile(ServiceState.getTouchEventPath() + groupSuffix).matcher(line);
                if (matcher.find())
                {
                    resolved = matcher.group(1).trim();
                    found = false;
                    
                    // Each known record is compared through its toString(), and the loop does not
                    // stop early, so the whole node list is scanned for every candidate.
                    for (Iterator<NamedRecord> recordIterator 
                            = ((List<NamedRecord>) ServiceState.getNodeList()).iterator(); recordIterator.hasNext();)
                    {
                        record = recordIterator.next();
                        if (resolved.equals(record.toString()))
                            found = true;
                    }
                    // result.contains is a linear scan, so two output lines naming the same item
                    // add it once.
                    if (!found && !result.contains(resolved))
                        result.add(resolved);
                }
            }
        }
        
        return result;
    }
    
    /**
     * Sends the initial settings command. A failed write starts a reconnection; on success the
     * progress dialog is dismissed and the saved screen ratios are either reused or the user is
     * sent to the touch test.
     */
    public static void applyPointerSettings(PointerControl overlay)
    {
        String cmd;
        
        // Simple mode sends a single status command; full mode builds a timed sequence in which
        // every step carries the time 0.0.
        if (ServiceState.getSettings().isSimpleMode())
            cmd = CommandBuilder.getStatusCommand();
        else
        {
            // Full-mode layout, shared with the gesture methods: binary path, then the touch event
            // path, then steps framed by separator and suffix with a time value.
            cmd = CommandBuilder.getBinaryPath();
            cmd += separator + ServiceState.getTouchEventPath();
            cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                        + separator + 0.0f + suffix;
            cmd += separator + suffix + CommandBuilder.getResetCommand()
                        + separator + 0.0f + suffix;
            cmd += separator + suffix + CommandBuilder.getDelayCommand()
                        + separator + 0.0f + suffix;
            cmd += separator + suffix + CommandBuilder.getEventCommand()
                        + separator + 0.0f + suffix;
            cmd += separator + suffix + CommandBuilder.getResetCommand()
                        + separator + 0.0f + suffix;
        }

        if (!writeToRoot(cmd))
            TouchCheckState.startConnection(overlay, true);
        else
        {
            Dialogs.dismissProgress();
            // A stored ratio of -1.0f means none has been saved, so both must be set; an active
            // accessibility service always forces the touch test instead.
            if (AppPrefs.getWidthRatio() != -1.0f && AppPrefs.getHeightRatio() != -1.0f 
                    && !ServiceState.getAccessibilityActive()) // reuse the saved ratios
            {
                // The saved ratios are copied into ServiceState before onConnectSuccess, which may
                // depend on them.
                ServiceState.setWidthRatio(AppPrefs.getWidthRatio());
                ServiceState.setHeightRatio(AppPrefs.getHeightRatio());
                TouchCheckState.onConnectSuccess(overlay);
            }
            else 
                Dialogs.showTestTouch(overlay);
        }
    }
    
    /**
     * Sends one tap at (x, y). Without disableOptimization the point is first remapped through
     * PointerLayout; with it the raw point is used and a failed write starts reconnection at once
     * instead of a waiting retry thread.
     */
    public static void runTapGesture(PointerControl overlay, int x, int y, int maxSize, 
                               boolean landscape, CommandData data, boolean disableOptimization)
    {
        int[] coordinates;
        
        if (!disableOptimization)
        {
            // Saved coordinates are stored as strings and parsed here; a value that is not an
            // integer throws NumberFormatException before anything is sent.
            if (data != null)
                coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.startX), 
                                            Integer.parseInt(data.startY), 
                                            data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
            else 
                coordinates = PointerLayout.computeCenteredPosition(0, x, y, 
                                            maxSize, landscape, true);
            x = coordinates[0];
            y = coordinates[1];
        }

        String cmd;
        
        // Simple mode chains builder commands in order: key, slot, tap, x, y, status, pressure,
        // wait, swipe and status again, with no time values.
        if (ServiceState.getSettings().isSimpleMode())
        {
            cmd = CommandBuilder.getKeyCommand();
            cmd += CommandBuilder.buildSlotCommand(targetText);
            cmd += CommandBuilder.getTapCommand();
            cmd += CommandBuilder.getTouchXCommand(x);
            cmd += CommandBuilder.getTouchYCommand(y);
            cmd += CommandBuilder.getStatusCommand();
            cmd += CommandBuilder.getPressureCommand();
            cmd += CommandBuilder.getWaitCommand();
            cmd += CommandBuilder.getSwipeCommand();
            cmd += CommandBuilder.getStatusCommand();
        }
        else
        {
            // Full mode stamps the press steps with 0.5 and the release steps with 0.55 in the
            // command's own timeline.
            cmd = CommandBuilder.getBinaryPath();
            cmd += separator + ServiceState.getTouchEventPath();
            cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(targetText)
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.buildXCoordinate(x)
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.buildYCoordinate(y)
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getResetCommand()
                        + separator + 0.5f + suffix;
            // The press starts at 0.5 and ends at 0.55, the same timing as the first tap of
            // runDoubleTapGesture.
            cmd += separator + suffix + CommandBuilder.getDelayCommand() 
                        + separator + 0.55f + suffix;
            cmd += separator + suffix + CommandBuilder.getEventCommand()
                        + separator + 0.55f + suffix;
            cmd += separator + suffix + CommandBuilder.getResetCommand()
                        + separator + 0.55f + suffix;
        }

        // disableOptimization doubles as noRetry, so unoptimized taps reconnect immediately on a
        // failed write.
        executeOrRetry(overlay, cmd, disableOptimization);
    }
    
    /**
     * Sends a swipe from the start to the end point, both remapped either from the saved data or
     * through computeCenteredPosition, whose last argument is true for the start and false for the
     * end.
     */
    public static void runSwipeGesture(PointerControl overlay, int startX, int startY,
                                int endX, int endY, int distance, boolean landscape,
                                CommandData data)
    {
        int x, y;
        int[] coordinates;
        
        if (data != null)
            coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.startX), 
                                        Integer.parseInt(data.startY), 
                                        data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
        else
            coordinates = PointerLayout.computeCenteredPosition(3, startX, startY, 
                                        distance, landscape, true);
        startX = coordinates[0];
        startY = coordinates[1];

        if (data != null)
            coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.endX), 
                                        Integer.parseInt(data.endY), 
                                        data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
        else
            coordinates = PointerLayout.computeCenteredPosition(3, endX, endY, 
                                        distance, landscape, false);
        endX = coordinates[0];
        endY = coordinates[1];

        String cmd;
        
        // Simple mode sends the start and end points as two separate tap blocks, followed by
        // pressure, wait and swipe commands.
        if (ServiceState.getSettings().isSimpleMode())
        {
            cmd = CommandBuilder.getKeyCommand();
            cmd += CommandBuilder.buildSlotCommand(targetText);
            cmd += CommandBuilder.getTapCommand();
            cmd += CommandBuilder.getTouchXCommand(startX);
            cmd += CommandBuilder.getTouchYCommand(startY);
            cmd += CommandBuilder.getStatusCommand();
            cmd += CommandBuilder.getTapCommand();
            cmd += CommandBuilder.getTouchXCommand(endX);
            cmd += CommandBuilder.getTouchYCommand(endY);
            cmd += CommandBuilder.getStatusCommand();
            cmd += CommandBuilder.getPressureCommand();
            cmd += CommandBuilder.getWaitCommand();
            cmd += CommandBuilder.getSwipeCommand();
            cmd += CommandBuilder.getStatusCommand();
        }
        else
        {
            // number of interpolated points along the path
            int dx = Math.abs(startX - endX);
            int dy = Math.abs(startY - endY);
            // Samples are spaced by path length relative to AppConfig.screenDiagonal, scaled by
            // getSwipeSteps(). With dx=300 and dy=400 the length is 500; a diagonal of 2000 and a
            // factor of 20 give 5 steps and 6 points. dx*dx is int arithmetic, so it stays exact
            // only for distances below about 46340 px.
            int zoomSteps = (int) (Math.sqrt(dx * dx + dy * dy) / AppConfig.screenDiagonal
                    * CommandBuilder.getSwipeSteps());
            // At least two steps, so even a very short swipe has three points and the division by
            // zoomSteps below is never by zero.
            if (zoomSteps < 2)
                zoomSteps = 2;

            // Timeline start; every point uses the current value, which then grows by the swipe
            // speed.
            float delayValue = 0.5f;
            cmd = CommandBuilder.getBinaryPath();
            cmd += separator + ServiceState.getTouchEventPath();
            cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(targetText)
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                        + separator + 0.5f + suffix;

            // The loop is inclusive, giving zoomSteps + 1 points. For start (100,200), end
            // (400,600) and 5 steps, point i=2 is x = 100 + 300*2/5 = 220 and y = 200 + 400*2/5 =
            // 360, using integer division.
            for (int i = 0; i <= zoomSteps; i++)
            {
                x = startX + (endX - startX) * i / zoomSteps;
                y = startY + (endY - startY) * i / zoomSteps;
                cmd += separator + suffix + CommandBuilder.buildXCoordinate(x)
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinate(y)
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getResetCommand()
                            + separator + delayValue + suffix;
                // After the last point the time has grown zoomSteps + 1 times: with 5 steps and a
                // speed of 0.05 the release is stamped near 0.8.
                delayValue += ServiceState.getSettings().getTouchSwipeSpeed();
            }

            // release
            cmd += separator + suffix + CommandBuilder.getDelayCommand()
                        + separator + delayValue + suffix;
            cmd += separator + suffix + CommandBuilder.getEventCommand()
                        + separator + delayValue + suffix;
            cmd += separator + suffix + CommandBuilder.getResetCommand()
                        + separator + delayValue + suffix;
        }

        executeOrRetry(overlay, cmd, false);
    }
    
    /**
     * Sends a press held for about a second at one remapped point; simple mode and full mode reach
     * the release differently.
     */
    public static void runLongPressGesture(final PointerControl overlay, int x, int y, int buttonSize,
                              boolean landscape, CommandData data)
    {
        int[] coordinates;
        
        if (data != null)
            coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.startX), 
                                        Integer.parseInt(data.startY), 
                                        data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
        else
            coordinates = PointerLayout.computeCenteredPosition(1, x, y, 
                                        buttonSize, landscape, true);
        x = coordinates[0];
        y = coordinates[1];

        // Simple mode sends only the press; the release comes later from ConnectionCheckTask on
        // the main handler, and is scheduled only when the write succeeded.
        if (ServiceState.getSettings().isSimpleMode())
        {
            String cmd = CommandBuilder.getKeyCommand();
            cmd += CommandBuilder.buildSlotCommand(targetText);
            cmd += CommandBuilder.getTapCommand();
            cmd += CommandBuilder.getTouchXCommand(x);
            cmd += CommandBuilder.getTouchYCommand(y);
            cmd += CommandBuilder.getStatusCommand();

            if (writeToRoot(cmd))
            {
                // release after a second
                ServiceState.getMainHandler().postDelayed(
                        new ConnectionCheckTask(overlay), 1000L);
            }
            else
                TouchCheckState.startConnection(overlay, true);
        }
        else
        {
            // Full mode puts press and release in one command: press steps at 0.5 and release
            // steps at 1.5, a one-second hold in the command timeline.
            String cmd = CommandBuilder.getBinaryPath();
            cmd += separator + ServiceState.getTouchEventPath();
            cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(targetText)
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.buildXCoordinate(x)
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.buildYCoordinate(y)
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getResetCommand()
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getDelayCommand()
                        + separator + 1.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getEventCommand()
                        + separator + 1.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getResetCommand()
                        + separator + 1.5f + suffix;

            // Unlike simple mode, a failed write here goes through executeOrRetry, so it can be
            // retried on a background thread.
            executeOrRetry(overlay, cmd, false);
        }
    }
    
    /**
     * Sends a drag: press at the start, hold, then move to the end. Both points are remapped like
     * a swipe, but with computeCenteredPosition argument 4.
     */
    public static void runDragGesture(final PointerControl overlay, int startX, int startY, 
                                    int endX, int endY, int distance, boolean landscape, 
                                    CommandData data)
    {
        int x, y;
        int[] coordinates;
        
        if (data != null)
            coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.startX), 
                                        Integer.parseInt(data.startY), 
                                        data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
        else
            coordinates = PointerLayout.computeCenteredPosition(4, startX, startY, 
                                        distance, landscape, true);
        startX = coordinates[0];
        startY = coordinates[1];
        
        if (data != null)
            coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.endX), 
                                        Integer.parseInt(data.endY), 
                                        data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
        else
            coordinates = PointerLayout.computeCenteredPosition(4, endX, endY, 
                                        distance, landscape, false);
        endX = coordinates[0];
        endY = coordinates[1];

        if (ServiceState.getSettings().isSimpleMode())
        {
            String cmd = CommandBuilder.getKeyCommand();
            cmd += CommandBuilder.buildSlotCommand(targetText);
            cmd += CommandBuilder.getTapCommand();
            cmd += CommandBuilder.getTouchXCommand(startX);
            cmd += CommandBuilder.getTouchYCommand(startY);
            cmd += CommandBuilder.getStatusCommand();

            // Simple mode presses at the start only; ComposedCommandTask receives the end point
            // and runs one second later on the main handler.
            if (writeToRoot(cmd)) // continue to the end point after a second
                ServiceState.getMainHandler().postDelayed(
                        new ComposedCommandTask(endX, endY, overlay), 1000L);
            else
                TouchCheckState.startConnection(overlay, true);
        }
        else
        {
            // number of interpolated points along the path
            int dx = Math.abs(startX - endX);
            int dy = Math.abs(startY - endY);
            // Same step formula and minimum as the swipe, including the int arithmetic of dx*dx
            // and dy*dy.
            int zoomSteps = (int) (Math.sqrt(dx * dx + dy * dy) / AppConfig.screenDiagonal
                        * CommandBuilder.getSwipeSteps());
            if (zoomSteps < 2)
                zoomSteps = 2;

            String cmd = CommandBuilder.getBinaryPath();
            cmd += separator + ServiceState.getTouchEventPath();
            cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(targetText)
                        + separator + 0.5f + suffix;
            cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                        + separator + 0.5f + suffix;
            float delayValue = 0.5f;

            // Inclusive loop over zoomSteps + 1 points, each set with x, y, a pointer query and a
            // reset at the current time.
            for (int i = 0; i <= zoomSteps; i++)
            {
                x = startX + (endX - startX) * i / zoomSteps;
                y = startY + (endY - startY) * i / zoomSteps;
                cmd += separator + suffix + CommandBuilder.buildXCoordinate(x)
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinate(y)
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getResetCommand()
                            + separator + delayValue + suffix;
                // With 2 steps and a drag speed of 0.1 the points are stamped 0.5, 1.5 and 1.6,
                // and the release 1.7.
                if (i == 0)
                    delayValue += 1.0f; // hold at the start point before moving
                else
                    delayValue += ServiceState.getSettings().getTouchDragSpeed();
            }

            // release
            cmd += separator + suffix + CommandBuilder.getDelayCommand()
                        + separator + delayValue + suffix;
            cmd += separator + suffix + CommandBuilder.getEventCommand()
                        + separator + delayValue + suffix;
            cmd += separator + suffix + CommandBuilder.getResetCommand()
                        + separator + delayValue + suffix;

            executeOrRetry(overlay, cmd, false);
        }
    }
    
    /**
     * Sends a two-finger pinch out when touch input is enabled. Full mode builds the whole
     * command; simple mode only shows a toast; with touch input disabled nothing happens.
     */
    public static void runPinchOutGesture(PointerControl overlay, int startX, int startY,
                                    int endX, int endY, int distance, boolean landscape,
                                    CommandData data)
    {
        if (overlay.isInputEnabled(InputSource.touch))
        {
            if (!ServiceState.getSettings().isSimpleMode())
            {
                int[] coordinates;

                if (data != null)
                    coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.startX), 
                                                Integer.parseInt(data.startY), 
                                                data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
                else
                    coordinates = PointerLayout.computeCenteredPosition(5, startX, startY, 
                                                distance, landscape, true);
                startX = coordinates[0];
                startY = coordinates[1];
                
                if (data != null)
                    coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.endX), 
                                                Integer.parseInt(data.endY), 
                                                data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
                else
                    coordinates = PointerLayout.computeCenteredPosition(5, endX, endY, 
                                                distance, landscape, false);
                endX = coordinates[0];
                endY = coordinates[1];

                // two fingers, twice the steps
                int dx = Math.abs(startX - endX);
                int dy = Math.abs(startY - endY);
                // The cast truncates before doubling, so the count is even: a scaled length of 2.7
                // gives 2 and then 4; the minimum of 2 still applies.
                int zoomSteps = (int) (Math.sqrt(dx * dx + dy * dy) / AppConfig.screenDiagonal
                        * CommandBuilder.getSwipeSteps()) * 2;
                if (zoomSteps < 2)
                    zoomSteps = 2;

                float delayValue = 0.5f;
                String cmd = CommandBuilder.getBinaryPath();
                cmd += separator + ServiceState.getTouchEventPath();
                // The prelude sets up two contacts at 0.5, one built from targetText and one from
                // altText, each followed by a pointer query.
                cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(targetText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(targetText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(altText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(altText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                            + separator + 0.5f + suffix;

                // both fingers move apart from the start point
                for (int i = 1; i <= zoomSteps; i++)
                {
                    // The fingers sit symmetric about the start point: with start (500,500), end
                    // (700,500) and 4 steps, i=1 puts them at x 550 and 450, and i=4 at 700 and
                    // 300.
                    int offsetX = (endX - startX) * i / zoomSteps;
                    int offsetY = (endY - startY) * i / zoomSteps;
                    cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(targetText)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.buildXCoordinate(startX + offsetX)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.buildYCoordinate(startY + offsetY)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.getMoveCommand()
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(altText)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.buildXCoordinate(startX - offsetX)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.buildYCoordinate(startY - offsetY)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.getResetCommand()
                                + separator + delayValue + suffix;
                    // Only the pinch-out speed advances the time, once per step, so both fingers
                    // move at the same timestamps.
                    delayValue += ServiceState.getSettings().getTouchPinchOutSpeed();
                }

                // release both fingers
                cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(targetText)
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getDelayCommand()
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(altText)
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getDelayCommand()
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getEventCommand()
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getResetCommand()
                            + separator + delayValue + suffix;

                executeOrRetry(overlay, cmd, false);
                // This return keeps full mode from reaching the toast below, which therefore
                // appears only in simple mode.
                return;
            }
            Toaster.showToast(R.string.toast_simple_mode, null, Toast.LENGTH_SHORT);
        }
    }
    
    public static void runPinchInGesture(PointerControl overlay, int startX, int startY, 
                                 int endX, int endY, int distance, boolean landscape,
                                 CommandData data)
    {
        // Same preconditions as runPinchOutGesture: touch input must be enabled, and simple mode
        // gets a toast only.
        if (overlay.isInputEnabled(InputSource.touch))
        {
            // Full mode only; simple mode falls through to the toast after this block.
            if (!ServiceState.getSettings().isSimpleMode())
            {
                int[] coordinates;
                
                if (data != null)
                    coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.startX), 
                                                Integer.parseInt(data.startY), 
                                                data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
                else
                    coordinates = PointerLayout.computeCenteredPosition(6, startX, startY, 
                                                distance, landscape, true);
                startX = coordinates[0];
                startY = coordinates[1];
                
                if (data != null)
                    coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.endX), 
                                                Integer.parseInt(data.endY), 
                                                data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
                else
                    coordinates = PointerLayout.computeCenteredPosition(6, endX, endY, 
                                                distance, landscape, false);
                endX = coordinates[0];
                endY = coordinates[1];

                // end point mirrored around the start point
                int mirrorX = startX + (startX - endX);
                int mirrorY = startY + (startY - endY);

                // two fingers, twice the steps
                int dx = Math.abs(startX - endX);
                int dy = Math.abs(startY - endY);
                // Doubled after truncation as in runPinchOutGesture, so the count is even and at
                // least 2.
                int zoomSteps = (int) (Math.sqrt(dx * dx + dy * dy) / AppConfig.screenDiagonal
                        * CommandBuilder.getSwipeSteps()) * 2;
                if (zoomSteps < 2)
                    zoomSteps = 2;

                float delayValue = 0.5f;
                String cmd = CommandBuilder.getBinaryPath();
                cmd += separator + ServiceState.getTouchEventPath();
                cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(targetText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(targetText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(altText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(altText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                            + separator + 0.5f + suffix;

                // both fingers move towards the start point
                for (int i = 0; i < zoomSteps; i++)
                {
                    int offsetX = (endX - startX) * i / zoomSteps;
                    int offsetY = (endY - startY) * i / zoomSteps;
                    cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(targetText)
                                + separator + delayValue + suffix;
                    // The first finger moves from the end point back toward the start as the
                    // offset grows.
                    cmd += separator + suffix + CommandBuilder.buildXCoordinate(endX - offsetX)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.buildYCoordinate(endY - offsetY)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.getMoveCommand()
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(altText)
                                + separator + delayValue + suffix;
                    // The second finger moves from the mirror point toward the start by the same
                    // offset.
                    cmd += separator + suffix + CommandBuilder.buildXCoordinate(offsetX + mirrorX)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.buildYCoordinate(mirrorY + offsetY)
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                                + separator + delayValue + suffix;
                    cmd += separator + suffix + CommandBuilder.getResetCommand()
                                + separator + delayValue + suffix;
                    // Only the pinch-in speed advances the time, once per step.
                    delayValue += ServiceState.getSettings().getTouchPinchInSpeed();
                }

                // release both fingers
                cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(targetText)
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getDelayCommand()
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinateFromText(altText)
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getDelayCommand()
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getEventCommand()
                            + separator + delayValue + suffix;
                cmd += separator + suffix + CommandBuilder.getResetCommand()
                            + separator + delayValue + suffix;

                // The return below skips the simple-mode toast.
                executeOrRetry(overlay, cmd, false);
                return;
            }
            Toaster.showToast(R.string.toast_simple_mode, null, Toast.LENGTH_SHORT);
        }
    }
    
    /**
     * Dispatches a recording request in three ways. A user request in root mode either stops a
     * running recording or, when no shell process exists, falls through and starts one. A non-user
     * request with mode 0 shows the record time dialog unless a recording runs. Any other mode
     * starts SessionTimeoutTask directly.
     */
    public static void toggleRecording(boolean requestByUser, int requestMode)
    {
        if (requestByUser)
        {
            if (!ServiceState.getSettings().isRoot())
            {
                Toaster.showToast(R.string.toast_run_as_root, null, Toast.LENGTH_SHORT);
                return;
            }
            // An existing shell process means a recording is running; with no recordingPid it
            // returns without any change.
            if (hasShellProcess())
            {
                // stop the running recording
                if (recordingPid != null)
                {
                    // The timer is cancelled and cleared before the stop command so it cannot also
                    // act on this recording.
                    if (timer != null)
                    {
                        timer.cancel();
                        timer = null;
                    }
                    writeToRoot(stopCmd + recordingPid);
                    // The pid is cleared before closing, so a later call does not try to stop the
                    // same process again.
                    recordingPid = null;
                    closeShellSession();
                    // hasEntry checks lastSavedPath; the long toast shows the path on success and
                    // a failure message otherwise.
                    if (hasEntry(lastSavedPath))
                    {
                        Toaster.showToast(R.string.toast_screen_save,
                                lastSavedPath, Toast.LENGTH_LONG);
                        return;
                    }
                    Toaster.showToast(R.string.toast_screen_save_failed,
                            null, Toast.LENGTH_LONG);
                }
                return;
            }
        }
        else if (requestMode == 0)
        {
            if (hasShellProcess())
            {
                Toaster.showToast(R.string.toast_screen_recording, null, 
                                Toast.LENGTH_SHORT);
                return;
            }
            // With no recording running, mode 0 only opens the record time dialog and starts
            // nothing here.
            Dialogs.showRecordTime();
            return;
        }
        
        // Runs on a new thread so the wait inside SessionTimeoutTask does not block the caller.
        new Thread(new SessionTimeoutTask(requestMode)).start();
    }
    
    /**
     * Root only. The permission named by joining permissionA and permissionB is checked, and one
     * root command is written depending on the result; in non-root mode only a toast is shown.
     */
    public static void prepareFiles()
    {
        StringBuilder commandBuilder;
        if (ServiceState.getSettings().isRoot())
        {
            // When granted, the command is enablePrefix plus permissionA; otherwise disablePrefix
            // plus permissionA, adbSep and permissionB.
            if (ContextUtils.checkPermission(ServiceState.getContext(), 
                             permissionA + permissionB))
                commandBuilder = new StringBuilder(enablePrefix).append(permissionA);
            else
                commandBuilder = new StringBuilder(disablePrefix).append(permissionA)
                            .append(adbSep).append(permissionB);

            // The write result is ignored, so a failed send gives no feedback.
            writeToRoot(commandBuilder.toString());
        }
        else
            Toaster.showToast(R.string.toast_run_as_root, null, Toast.LENGTH_SHORT);
    }
    
    public static void takeScreenshot()
    {
        // The save runs on a new thread so the caller is not blocked.
        new Thread(new ScreenshotSaveTask()).start();
    }
    
    /**
     * Root only: shows a wait dialog and hands it to AdbTcpipTask on a new thread; otherwise a
     * toast is shown.
     */
    public static void runRootSetup(Context context)
    {
        if (!ServiceState.getSettings().isRoot())
            Toaster.showToast(R.string.toast_run_as_root, null, Toast.LENGTH_SHORT);
        else
        {
            ProgressDialog progressDialog = Dialogs.showWaitAdbTcpip(context);
            new Thread(new AdbTcpipTask(progressDialog)).start();
        }
    }
    
    public static void scheduleDelayedTask()
    {
        // ExitCommandTask runs on the main handler after 500 ms; this call returns at once.
        ServiceState.getMainHandler().postDelayed(new ExitCommandTask(), 500L);
    }
    
    /**
     * Writes the export command for the stored binary path; only when the write succeeds does the
     * builder's binary path become exportMarker followed by the file's name, so later full-mode
     * commands use the exported copy.
     */
    public static void exportFile()
    {
        // Only the last path element is kept for the new path: a stored path ending in /tool
        // yields exportMarker followed by tool.
        File file = new File(AppPrefs.getBinaryPath());
        if (writeToRoot(exportPrefix + file.getPath() + separator + exportMarker))
            CommandBuilder.setBinaryPath(exportMarker + file.getName());
    }
    
    /**
     * Writes checkCommand and reads until a line contains checkMarker. That line either sets the
     * touch event path or posts EventCheckFailedTask; either way the dialog is dismissed and
     * CaptureTask is posted. Without such a line, or on write failure or IOException, nothing else
     * happens.
     */
    public static void parseOutput(PointerControl overlay)
    {
        String output;
        Matcher matcher;
        if (writeToRoot(checkCommand))
        {
            try
            {
                do
                {
                    output = rootReader.readLine();
                    if (output == null)
                        return;
                    if (output.indexOf(checkMarker) != -1)
                    {
                        matcher = Pattern.compile(checkPattern).matcher(output);
                        if (matcher.find())
                        {
                            // The whole regex match is used, not a capture group; a 20-character
                            // match stores its first 19 characters.
                            output = matcher.group();

                            // store the matched path without its last character
                            AppPrefs.setTouchEventPath(
                                output.substring(
                                        0, 
                                        output.length() - 1
                                )
                            );
                        }
                        else
                            ServiceState.getMainHandler().post(new EventCheckFailedTask());

                        Dialogs.dismissDialog();
                        // CaptureTask is posted on both the match and the no-match path, after the
                        // dialog is dismissed.
                        ServiceState.getMainHandler().post(new CaptureTask(overlay));
                        return;
                    }
                }
                while (!output.equals("") || rootReader.ready());
            }
            catch (IOException e) { e.toString(); }
        }
    }
    
    /**
     * Sends the stored title between titlePrefixCmd and statusTail. The 200 ms pause runs even
     * when the write fails; the result is the write result.
     */
    public static boolean markStatusSent()
    {
        boolean success = writeToRoot(titlePrefixCmd + ServiceState.getForegroundTitle() 
                                + statusTail);
        ThreadUtil.sleep(200L);
        return success;
    }
    
    /**
     * Same probe as the root branch of openInputShell: true only when a non-empty line comes back.
     * The session is always closed afterwards, and an IOException leaves the result false.
     */
    public static boolean isRootGranted()
    {
        boolean granted = false;
        String output;
        try
        {
            startRootProcess(rootCmd);
            // A failed write skips the loop and leaves granted false.
            if (writeToRoot(rootCheckCmd))
                while (true)
                {
                    if ((output = rootReader.readLine()) == null)
                        break;
                    if (output.length() > 0) // any output means access was granted
                    {
                        granted = true;
                        break;
                    }
                    if (output.equals("") && (!rootReader.ready()))
                        break;
                }
        }
        catch (IOException ex) { }
        closeRootSession();
        
        return granted;
    }
    
    /**
     * Sends two taps at one remapped point in one command; only when touch input is enabled, and
     * full mode only, since simple mode shows a toast.
     */
    public static void runDoubleTapGesture(PointerControl overlay, int x, int y, int size, 
                               boolean landscape, CommandData data)
    {
        if (overlay.isInputEnabled(InputSource.touch))
        {
            if (ServiceState.getSettings().isSimpleMode())
                Toaster.showToast(R.string.toast_simple_mode, null, Toast.LENGTH_SHORT);
            else
            {
                int[] coordinates;
                
                if (data != null)
                    coordinates = PointerLayout.computeAdjustedPosition(Integer.parseInt(data.startX), 
                                                Integer.parseInt(data.startY), 
                                                data.savedWidth, data.savedHeight, data.savedRotation, data.referencePoint);
                else
                    coordinates = PointerLayout.computeCenteredPosition(2, x, y, 
                                                size, landscape, true);
                x = coordinates[0];
                y = coordinates[1];

                // two taps at the same point
                String cmd = CommandBuilder.getBinaryPath();
                cmd += separator + ServiceState.getTouchEventPath();
                cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(targetText)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildXCoordinate(x)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinate(y)
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.getResetCommand()
                            + separator + 0.5f + suffix;
                cmd += separator + suffix + CommandBuilder.getDelayCommand()
                            + separator + 0.55f + suffix;
                cmd += separator + suffix + CommandBuilder.getEventCommand()
                            + separator + 0.55f + suffix;
                cmd += separator + suffix + CommandBuilder.getResetCommand()
                            + separator + 0.55f + suffix;
                // Second tap pressed at 0.65000004 and released at 0.70000005; float concatenation
                // prints these digits in the command text, leaving a 0.1 gap between the taps.
                cmd += separator + suffix + CommandBuilder.getDeviceInfoCommand()
                            + separator + 0.65000004f + suffix;
                cmd += separator + suffix + CommandBuilder.buildXCoordinateFromText(targetText)
                            + separator + 0.65000004f + suffix;
                cmd += separator + suffix + CommandBuilder.getPointerQueryCommand()
                            + separator + 0.65000004f + suffix;
                cmd += separator + suffix + CommandBuilder.buildXCoordinate(x)
                            + separator + 0.65000004f + suffix;
                cmd += separator + suffix + CommandBuilder.buildYCoordinate(y)
                            + separator + 0.65000004f + suffix;
                cmd += separator + suffix + CommandBuilder.getResetCommand()
                            + separator + 0.65000004f + suffix;
                cmd += separator + suffix + CommandBuilder.getDelayCommand()
                            + separator + 0.70000005f + suffix;
                cmd += separator + suffix + CommandBuilder.getEventCommand()
                            + separator + 0.70000005f + suffix;
                cmd += separator + suffix + CommandBuilder.getResetCommand()
                            + separator + 0.70000005f + suffix;

                // A failed write goes through the waiting retry thread, not an immediate
                // reconnection.
                executeOrRetry(overlay, cmd, false);
            }
        }
    }
}
