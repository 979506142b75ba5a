/*
 * Collects Android device hardware facts (CPU ABI, core count and peak frequency, /proc/cpuinfo
 * text, RAM and memory class, screen pixel count and density) so callers can judge how capable a
 * device is, and adds a stopwatch for timing work. CPU, Memory and Display are static helpers that
 * query Build, system services, sysfs or procfs afresh on every call and cache nothing.
 * isConsideredHighPerformance joins CPU and Memory checks into one verdict. OperationDuration is
 * the only type with state: two nanoTime stamps that start and end set and its getters subtract.
 */
package pl.pritalia.util.Base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.CpuUsageInfo;
import android.os.HardwarePropertiesManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import pl.pritalia.App;
import pl.pritalia.R;

public class Benchmark {
    /**
     * Counts as an emulator only when the build fingerprint contains the substring "generic";
     * every other fingerprint gives false.
     */
    public static boolean isEmulator () {
        return android.os.Build.FINGERPRINT.contains ("generic");
    }

    public static boolean isConsideredHighPerformance(Context context) {
        // Because && binds tighter than ||, a device whose best ABI contains arm64-v8a passes on
        // the ABI alone. The core, frequency and memory-class limits apply only to the armeabi-v7a
        // branch, and both branches also require isArm64.
        return CPU.isArm64 ()
                && (CPU.getBestSupportedABI ().contains ( CPU.ARMEABI_V8A )
                || CPU.getBestSupportedABI ().contains ( CPU.ARMEABI_V7A ) && CPU.getCoreNumber () >= 4 && CPU.getMaxCPUFreqGHz () >= 2 && Benchmark.Memory.getMemoryClass (context) >= 200);
    }


    /**
     * Processor queries. Most of them return a fallback value such as 1, -1, null or zeros instead
     * of throwing when the underlying source is unavailable.
     */
    public static class CPU {
        public static final String ARMEABI_V8A = "arm64-v8a";
        public static final String ARMEABI_V7A = "armeabi-v7a";
        public static final String ARMEABI_V6A = "armeabi-v6a";
        public static final String ARMEABI_V5A = "armeabi-v5a";

        /**
         * @return CpuUsageInfo
         */
        public static CpuUsageInfo[] getCoreUsage () {

            // The service is looked up through the app-wide context, so this method needs no
            // Context parameter.
            HardwarePropertiesManager hwInfo = ( HardwarePropertiesManager ) App.Companion.applicationContext ().getSystemService ( Context.HARDWARE_PROPERTIES_SERVICE );

            // Without the service the result has getCoreNumber() slots that are all null, so
            // callers must null-check each element.
            if (Base.isNull ( hwInfo )) {
                return new CpuUsageInfo[getCoreNumber ()];
            }

            // Usage of each core
            return hwInfo.getCpuUsages ();
        }

        public static float[] getFanSpeeds () {

            HardwarePropertiesManager hwInfo = ( HardwarePropertiesManager ) App.Companion.applicationContext ().getSystemService ( Context.HARDWARE_PROPERTIES_SERVICE );

            if (Base.isNull ( hwInfo )) {
                // The fallback is always four zero speeds, whatever the device's real fan count.
                return new float[]{0, 0, 0, 0};
            }

            return hwInfo.getFanSpeeds ();
        }

        public static int getCoreNumber () {

            // From API 17 the runtime's processor count is used; older releases count cpuN entries
            // in sysfs instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return Runtime.getRuntime ().availableProcessors ();
            }
            else {
                return getNumCoresOldPhones ();
            }
        }

        public static int getNumCoresOldPhones () {
            //Local class to list only CPU devices in the directory listing
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept (File pathname) {
                    //Check if filename is "cpu", followed by a number
                    if (Pattern.matches ( "cpu[0-9]+", pathname.getName () )) {
                        return true;
                    }
                    return false;
                }
            }

            // If the directory cannot be read, listFiles gives null and files.length throws
            // NullPointerException, which the catch below turns into 1.
            try {
                //Get directory containing CPU info
                File dir = new File ( "/sys/devices/system/cpu/" );
                //Filter to only list the devices we care about
                File[] files = dir.listFiles ( new CpuFilter () );
                //Return the number of cores (virtual CPU devices)
                return files.length;
            } catch (Exception e) {
                //Default to return 1 core
                return 1;
            }
        }

        /**
         * Splitting on ':' leaves each label at the end of one piece and its value at the start of
         * the next. For example, "0\nBogoMIPS\t: 38.40\nFeatures" yields " 38.40\nFeatures" after
         * the BogoMIPS piece, and its first line trims to "38.40". The result is null when no
         * piece contains BogoMIPS.
         */
        public static String getBogoMipsFromCpuInfo () {
            String BogoMIPS = null;

            String CPUbogoinfo = CPU.readCPUinfo ();
            String[] bogosearch = CPUbogoinfo.split ( ":" );

            for (int i = 0; i < bogosearch.length; i++) {
                if (bogosearch[i].contains ( "BogoMIPS" )) {
                    // Only the first BogoMIPS entry is used; the loop stops there.
                    BogoMIPS = bogosearch[i + 1].split ( "\n" )[0];
                    break;
                }
            }

            if (BogoMIPS != null) {
                BogoMIPS = BogoMIPS.trim ();
            }

            return BogoMIPS;
        }

        public static String readCPUinfo () {
            StringBuilder sb = new StringBuilder ();

            Process process = null;
            InputStream outs = null;
            try {
                // Runs cat as a child process and collects its output in 1024-byte chunks, each
                // also echoed to standard output. On IOException, whatever was read so far,
                // possibly nothing, is returned.
                process = new ProcessBuilder ().command ( "/system/bin/cat", "/proc/cpuinfo" ).start ();
                outs = process.getInputStream ();
                byte[] buffer = new byte[1024];
                int count;
                while ((count = outs.read ( buffer )) != -1) {
                    System.out.println ( new String ( buffer, 0, count ) );
                    sb.append ( new String ( buffer, 0, count ) );
                }
            } catch (IOException e) {
                e.printStackTrace ();
            } finally {
                // The stream is closed and the process destroyed on both the success and the
                // failure path.
                if (outs != null) {
                    try {
                        outs.close ();
                    } catch (IOException e) {
                        e.printStackTrace ();
                    }
                }
                if (process != null) {
                    process.destroy ();
                }
            }

            return sb.toString ();
        }

        public static String getBestSupportedABI () {
            // Before API 21 only Build.CPU_ABI exists; from 21 on, the first entry of
            // SUPPORTED_ABIS is the device's preferred ABI.
            return android.os.Build.VERSION.SDK_INT < 21 ? android.os.Build.CPU_ABI
                    : android.os.Build.SUPPORTED_ABIS[0];
        }

        public static boolean isArm64 () {
            // True only from API 21 on, and only when the device lists at least one 64-bit ABI.
            if (Build.VERSION.SDK_INT >= 21) {
                String[] abis = Build.SUPPORTED_64_BIT_ABIS;
                return !Base.isNull ( abis ) && abis.length > 0;
            }
            return false;
        }

        public static float getMaxCPUFreqGHz () {
            float freq = getMaxCPUFreqMHz ();
            // The -1 sentinel becomes 0. A value like 2457 MHz divides as a float to 2.457 GHz.
            return freq > 0 ? freq / 1000 : 0;
        }

        public static int getMaxCPUFreqMHz () {

            int maxFreq = -1;

            RandomAccessFile reader = null;

            try {
                // Each line holds a frequency in kHz and the time spent at it. Only frequencies
                // with nonzero time count, and the kHz value is integer-divided to MHz, so
                // "1804800 5210" gives 1804. The result stays -1 if the file is missing or no line
                // qualifies. A non-numeric field throws NumberFormatException out of the method,
                // because only IOException is caught.
                reader = new RandomAccessFile ( "/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state", "r" );
                // The loop ends through the break at end of file; the done flag is set on the same
                // path.
                for (boolean done = false; !done;) {

                    String line = reader.readLine ();

                    if (null == line) {
                        done = true;
                        break;
                    }

                    String[] splits = line.split ( "\\s+" );

                    if (splits.length == 2 && Integer.parseInt ( splits[1] ) > 0) {
                        int freq = Integer.parseInt ( splits[0] ) / 1000;
                        if (freq > maxFreq) {
                            maxFreq = freq;
                        }
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace ();
            } finally {
                try {
                    if (!Base.isNull ( reader ))
                        reader.close ();
                } catch (Exception e) {
                }
            }
            return maxFreq;
        }
    }

    /**
     * Stopwatch: call start, then end, then read. Every getter uses end minus start. After reset
     * both stamps are zero, so every getter returns 0.
     */
    public static class OperationDuration {
        private long mStartTimeNanos = 0;
        private long mEndTimeNanos = 0;

        public void start () {
            mStartTimeNanos = System.nanoTime ();
        }

        public void end () {
            mEndTimeNanos = System.nanoTime ();
        }

        public long getSeconds () {
            // TimeUnit conversions truncate, so 1.9 seconds reports 1.
            return TimeUnit.NANOSECONDS.toSeconds ( mEndTimeNanos - mStartTimeNanos );
        }

        public long getMilliseconds () {
            return TimeUnit.NANOSECONDS.toMillis ( mEndTimeNanos - mStartTimeNanos );
        }

        public long getNanoSeconds () {
            return ( mEndTimeNanos - mStartTimeNanos );
        }

        public long getMinutes () {
            return TimeUnit.NANOSECONDS.toMinutes ( mEndTimeNanos - mStartTimeNanos );
        }

        public String elapsed () {
            // Milliseconds are cast to int and formatted as hh:mm:ss. For example, 3,725,000 ms
            // gives 01:02:05. Hours wrap modulo 24, so 25 hours shows as 01.
            return getDurationString ( ( int ) TimeUnit.NANOSECONDS.toMillis ( mEndTimeNanos - mStartTimeNanos ) );
        }

        public void reset () {
            mStartTimeNanos = 0;
            mEndTimeNanos = 0;
        }

        /**
         * get the duration string (hh:mm:ss)
         *
         * @param milliseconds the milliseconds
         * @return the duration string
         */
        private String getDurationString (int milliseconds) {
            int seconds = ( milliseconds / 1000 ) % 60;
            int minutes = ( milliseconds / ( 1000 * 60 ) ) % 60;
            int hours = ( milliseconds / ( 1000 * 60 * 60 ) ) % 24;

            return twoDigitString ( hours )
                    + ":" + twoDigitString ( minutes )
                    + ":" + twoDigitString ( seconds );
        }


        /**
         * Pads single digits with a leading zero: 7 becomes "07", 0 becomes "00" and 12 stays
         * "12".
         */
        private String twoDigitString (int number) {

            if (number == 0) {
                return "00";
            }

            if (number / 10 == 0) {
                return "0" + number;
            }

            return String.valueOf ( number );
        }
    }

    /**
     * RAM queries through ActivityManager. Each method takes a Context and returns its own
     * fallback when the service is missing: true for isLowRAMState, null for
     * getAvailableRAMMemory, 0 for getTotalRAMSize and -1 for getMemoryClass.
     */
    public static class Memory {
        public final String TAG = "MemUtilTAG";

        public static boolean isLowRAMState (Context context) {
            ActivityManager.MemoryInfo memInfo = Benchmark.Memory.getAvailableRAMMemory ( context );
            if (Base.isNull ( memInfo )) {
                // Missing memory info is reported as a low-memory state.
                return true;
            }
            return memInfo.lowMemory;
        }

        public static ActivityManager.MemoryInfo getAvailableRAMMemory (Context context) {
            ActivityManager activityManager = ( ActivityManager ) context.getSystemService ( Context.ACTIVITY_SERVICE );
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo ();
            if (Base.isNull ( activityManager )) {
                return null;
            }
            activityManager.getMemoryInfo ( memoryInfo );
            return memoryInfo;
        }

        public static float getTotalRamSizeInMegabytes (Context context) {
            long size = getTotalRAMSize ( context );
            if (size <= 0) {
                return 0;
            }
            // Bytes are divided by 1024×1024, so 4294967296 bytes gives 4096.0; any size of 0 or
            // less gives 0.
            return ( float ) size / ( 1024 * 1024 );
        }

        public static float getTotalRamSizeInGigabytes (Context context) {
            // Megabytes are divided by 1000, so 4096 MB reports 4.096.
            return getTotalRamSizeInMegabytes ( context ) / 1000;
        }

        public static long getTotalRAMSize (Context context) {
            ActivityManager activityManager = ( ActivityManager ) context.getSystemService ( Context.ACTIVITY_SERVICE );
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo ();
            if (Base.isNull ( activityManager )) {
                return 0;
            }
            activityManager.getMemoryInfo ( memoryInfo );
            return memoryInfo.totalMem;
        }

        public static int getMemoryClass (Context context) {
            ActivityManager activityManager = ( ActivityManager ) context.getSystemService ( Context.ACTIVITY_SERVICE );

            if (Base.isNull ( activityManager )) {
                return -1;
            }

            // This is the per-app heap limit in megabytes; isConsideredHighPerformance requires at
            // least 200 on the armeabi-v7a path.
            return activityManager.getMemoryClass ();
        }

        public static void freeMemory () {
            // Finalization runs first, then two garbage collection requests follow; both gc calls
            // only ask the runtime to collect.
            runFinalization ();
            initRuntimeGC ();
            initSystemGC ();
        }

        public static void initSystemGC () {
            System.gc ();
        }

        public static void initRuntimeGC () {
            Runtime.getRuntime ().gc ();

        }

        public static void runFinalization () {
            System.runFinalization ();
        }

        private void showMemoryLog (Runtime runtime) {

            runtime.totalMemory ();
            runtime.freeMemory ();
        }
    }

    /**
     * Screen queries read the display metrics from Resources.getSystem(), so most of them need no
     * Context.
     */
    public static class Display {
        public static boolean isHighResolution () {
            // The pixel count is width times height. Medium covers 921600 up to but not including
            // 2073600, and high covers 2073600 up to but not including 4262400. For example,
            // 1080×2340 gives 2527200, which counts as high.
            float pixel = getScreenWidth () * getScreenHeight ();
            return pixel >= 2073600 && pixel < 4262400;
        }

        public static boolean isMediumResolution () {
            float pixel = getScreenWidth () * getScreenHeight ();
            return pixel >= 921600 && pixel < 2073600;

        }

        public static boolean isLowmResolution () {
            float pixel = getScreenWidth () * getScreenHeight ();
            return pixel < 921600;
        }

        public static boolean isUltraHighResolution () {
            float pixel = getScreenWidth () * getScreenHeight ();
            // Returns true for any count of 3686400 or more.
            return pixel >= 4262400 || pixel >= 3686400;
        }

        public static boolean isTablet (Context context) {
            if (context == null) {
                return false;
            }

            // The answer comes from the app's isTablet boolean resource, resolved for the current
            // configuration.
            return context.getResources ().getBoolean ( R.bool.isTablet );
        }

        public static boolean isPhone (Context context) {
            if (context == null) {
                return false;
            }

            // A null context makes both isPhone and isTablet return false.
            return !isTablet ( context );
        }

        public static int getScreenWidth () {
            return Resources.getSystem ().getDisplayMetrics ().widthPixels;
        }

        public static int getScreenHeight () {
            return Resources.getSystem ().getDisplayMetrics ().heightPixels;
        }

        public static float getDensity (){
            return Resources.getSystem ().getDisplayMetrics ().densityDpi;
        }
        public static boolean isLowDensity () {

            return getDensity () < DisplayMetrics.DENSITY_LOW;
        }

        public static boolean isMediumDensity () {
            return getDensity () >= DisplayMetrics.DENSITY_LOW && getDensity () <= DisplayMetrics.DENSITY_MEDIUM;
        }

        public static boolean isHighDensity () {
            return getDensity () >= DisplayMetrics.DENSITY_MEDIUM && getDensity () <= DisplayMetrics.DENSITY_HIGH;
        }

        public static boolean isTVDensity () {

            // This needs an exact match with DENSITY_TV (213 dpi), not a range.
            return getDensity () == DisplayMetrics.DENSITY_TV;
        }

        public static boolean isXHighDensity () {
            return getDensity () >= DisplayMetrics.DENSITY_HIGH && getDensity () <= DisplayMetrics.DENSITY_XHIGH;
        }

        public static boolean isXXHighDensity () {
            return getDensity () >= DisplayMetrics.DENSITY_XHIGH && getDensity () <= DisplayMetrics.DENSITY_XXHIGH;
        }

        public static boolean isXXXHighDensity () {
            // Returns true for any density of 560 dpi or more.
            return getDensity () >= DisplayMetrics.DENSITY_560;
        }

    }
}
