/*
 * Robolectric tests that check helper classes one at a time: the ELF reader, FileDownloader
 * helpers and snapshot dispatch, hot-log filtering and delayed reporting, log formatters, random
 * bits and suppression, the Glide module, main-thread handlers and the task queue, file-size, sign
 * and AES utilities, and the guide's listener fragment. Each test builds its piece directly and
 * asserts on observable output. Several tests touch process-wide state: the MessageSnapshotFlow
 * receiver, ReportSender.listeners, and the TaskQueueHandler and MainHandler singletons. The test
 * restores the first two when it finishes.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.app.hubert.guide.lifecycle.ListenerFragment;
import com.app.quba.Async;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so files written here
     * never leak between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final Context context = RuntimeEnvironment.getApplication();

    // ELF reader, on the 32-bit x86 library inside the Bugly AAR (readelf: 28 sections at 201384)
    @Test
    public void elfReaderReadsHeaderSectionsProgramHeadersAndDynamicEntries() throws Exception {
        // The path is relative to the working directory, so the shared library must be present
        // there when the test runs; try-with-resources closes the source even when an assertion
        // fails.
        try (RandomAccessSource source = new RandomAccessSource(
                new File("target/aar-x/crashreport_upgrade-1.6.1/jni/x86/libBugly-ext.so"))) {
            Elf32Header elf = new Elf32Header(false, source);
            assertEquals(201384, elf.sectionOffset);
            assertEquals(40, elf.sectionEntrySize);
            assertEquals(8, elf.headerCount);
            assertEquals(10, elf.getSectionHeader(9).info); // .rel.plt links to .plt
            assertEquals(2, elf.getSectionHeader(7).info);  // .gnu.version_r needs 2 entries
            ElfProgramHeader dynamic = elf.getProgramHeader(3);
            assertEquals(2, dynamic.type);                  // PT_DYNAMIC
            assertEquals(0x30d00, dynamic.offset);
            // This reads the entry at index 0 of the dynamic segment, located at the file offset
            // taken from program header 3.
            ElfDynamicEntry first = elf.getDynamicEntry(dynamic.offset, 0);
            assertEquals(3, first.tag);                     // DT_PLTGOT
            assertEquals(0x31e3c, first.value);
        }
    }

    // FileDownloader
    @Test
    public void localFileIsAnsweredAsCompletedUnlessForcedOrMissing() throws Exception {
        // The receiver collects every snapshot the flow delivers; a thread-safe list is used
        // because the list is read from the test thread.
        List<MessageSnapshot> heard = new CopyOnWriteArrayList<>();
        MessageSnapshotFlow.getImpl().setReceiver(heard::add);
        File apk = tmp.newFile("game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Twelve bytes are written so that the completed snapshot's total size can be checked
            // against a known value.
            out.write(new byte[12]);
        }
        // With the third argument true the call returns false, and a missing file also returns
        // false; neither case sends a snapshot, as the empty list confirms.
        assertFalse(DownloadHelper.downloadLocalFile(7, apk.getPath(), true, true));
        assertFalse(DownloadHelper.downloadLocalFile(7, apk.getPath() + ".gone", false, true));
        assertTrue(heard.isEmpty());
        assertTrue(DownloadHelper.downloadLocalFile(7, apk.getPath(), false, true));
        assertEquals(7, heard.get(0).getId());
        assertEquals(FileDownloadStatus.completed, heard.get(0).getStatus());
        assertEquals(12, heard.get(0).getLargeTotalBytes());
        // The receiver is cleared so that snapshots from later tests do not land in this list.
        MessageSnapshotFlow.getImpl().setReceiver(null);
    }

    @Test
    public void snapshotsOfOneTaskStayOnItsFlowThread() throws Exception {
        // The latch blocks every handler until all three snapshots are dispatched, so the
        // dispatcher must assign each task to a flow while earlier work is still pending.
        CountDownLatch hold = new CountDownLatch(1);
        Map<Integer, List<String>> threads = new ConcurrentHashMap<>();
        List<Integer> done = new CopyOnWriteArrayList<>();
        SnapshotDispatcher dispatcher = new SnapshotDispatcher(2, snapshot -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            threads.computeIfAbsent(snapshot.getId(), k -> new CopyOnWriteArrayList<>()).add(Thread.currentThread().getName());
            done.add(snapshot.getId());
        });
        dispatcher.dispatch(MessageSnapshotTaker.catchWarn(1, 0, 10, false));
        dispatcher.dispatch(MessageSnapshotTaker.catchWarn(2, 0, 10, false));
        dispatcher.dispatch(MessageSnapshotTaker.catchWarn(1, 5, 10, false));
        hold.countDown();
        Async.until(() -> done.size() == 3);
        // With two flows, both snapshots of task 1 run on the same thread in order, and task 2
        // runs on the other.
        assertEquals(List.of("FileDownloader-Flow-01", "FileDownloader-Flow-01"), threads.get(1));
        assertEquals(List.of("FileDownloader-Flow-11"), threads.get(2));

        // a long download run: once every snapshot is handled, no worker still holds a task
        AtomicInteger handled = new AtomicInteger();
        SnapshotDispatcher busy = new SnapshotDispatcher(2, snapshot -> handled.incrementAndGet());
        for (int i = 0; i < 200000; i++) {
            // Using i % 50 spreads 200000 snapshots over 50 task ids, so each id is dispatched
            // thousands of times.
            busy.dispatch(MessageSnapshotTaker.catchWarn(i % 50, i, 200000, false));
        }
        Async.until(() -> handled.get() == 200000);
        // Each flow tracks the task ids it is serving; both sets must drain to empty once the work
        // is done.
        Async.until(() -> busy.flows.get(0).taskIds.isEmpty() && busy.flows.get(1).taskIds.isEmpty());
    }

    // ALog
    @Test
    public void hotLogsAreKeptAndDelayedReportTellsListenersThenSends() throws Exception {
        // Names ending in .hoting or .hot are kept, while .alog.hot and .log are rejected; the
        // directory argument is null in these checks.
        HotLogFileFilter filter = new HotLogFileFilter();
        assertTrue(filter.accept(null, "1.hoting"));
        assertTrue(filter.accept(null, "1.hot"));
        assertFalse(filter.accept(null, "1.alog.hot"));
        assertFalse(filter.accept(null, "1.log"));

        List<Integer> counts = new CopyOnWriteArrayList<>();
        ReportListener listener = counts::add;
        // The listener list is static and shared, so the listener is removed again after the test.
        ReportSender.listeners.add(listener);
        Thread thread = new Thread(new DelayedReporter(new LinkedList<>(), "alog_upload", "1.hot"));
        thread.start();
        Async.until(() -> !counts.isEmpty());
        thread.interrupt();   // cuts the 15 s wait short; the event is still sent
        thread.join();
        ReportSender.listeners.remove(listener);
        // Exactly one notification arrives, carrying 0, before the report is sent.
        assertEquals(List.of(0), counts);
        // ShadowLog captures android.util.Log output, so the send appears as the tag and file name
        // joined by ": ".
        assertEquals("alog_upload: 1.hot", ShadowLog.getLogsForTag("ReportSender").get(0).msg);
    }

    // log formatters
    @Test
    public void formattersWriteTracesAndBundles() {
        StackTraceElement a = new StackTraceElement("A", "run", "A.java", 1);
        StackTraceElement b = new StackTraceElement("B", "call", "B.java", 2);
        Serializer traces = new StackTraceFormatter();
        // For several frames each line starts with a newline and a tab, with ├ before each frame
        // but the last and └ before the last. A single frame gets "\t─ " with no newline, and an
        // empty array gives null.
        assertEquals("\n\t├ " + a + "\n\t└ " + b, traces.format(new StackTraceElement[]{a, b}));
        assertEquals("\t─ " + a, traces.format(new StackTraceElement[]{a}));
        assertNull(traces.format(new StackTraceElement[0]));

        Bundle inner = new Bundle();
        inner.putInt("n", 1);
        Bundle bundle = new Bundle();
        bundle.putString("s", "x");
        bundle.putBundle("b", inner);
        String text = new BundleStringifier().format(bundle);
        // Key order in a Bundle's text is not fixed, so only the prefix and the pieces are
        // checked. The nested bundle is printed in its own Bundle[{...}] form.
        assertTrue(text, text.startsWith("Bundle[{") && text.contains("s=x") && text.contains("b=Bundle[{n=1}]"));
    }

    // kotlin-stdlib
    @Test
    public void randomTakesUpperBitsAndSuppressorChecksItsArguments() {
        RandomBase random = new RandomBase() {
            final Random source = new Random(7);

            @Override
            public Random getRandom() {
                return source;
            }
        };
        // nextBits(4) keeps the top four bits of the next int. For example, an int of 0xF0000000
        // shifted right unsigned by 28 gives 15.
        assertEquals(new Random(7).nextInt() >>> 28, random.nextBits(4));

        Exception cause = new Exception("cause");
        Exception extra = new Exception("extra");
        ThrowableSuppressor suppressor = new ThrowableSuppressor();
        // The extra exception becomes the first suppressed entry of cause. A null cause throws
        // NullPointerException with the message "cause".
        suppressor.addSuppressed(cause, extra);
        assertSame(extra, cause.getSuppressed()[0]);
        try {
            suppressor.addSuppressed(null, extra);
            fail();
        } catch (NullPointerException e) {
            assertEquals("cause", e.getMessage());
        }
    }

    // Glide
    @Test
    public void glideModuleBuildsRequestManagersOnTheGivenLifecycle() {
        GlideConfigModule module = new GlideConfigModule();
        assertTrue(module.isManifestParsingEnabled());
        assertTrue(module.getExcludedModuleClasses().isEmpty());
        List<Object> listeners = new ArrayList<>();
        // This lifecycle only records listeners, which shows whether the new manager registers
        // itself on it.
        Lifecycle lifecycle = new Lifecycle() {
            @Override
            public void addListener(com.bumptech.glide.manager.LifecycleListener listener) {
                listeners.add(listener);
            }

            @Override
            public void removeListener(com.bumptech.glide.manager.LifecycleListener listener) {
                listeners.remove(listener);
            }
        };
        // The factory receives the Glide instance, the lifecycle, a tree node returning an empty
        // set, and the context. The manager it builds is added to the lifecycle and starts
        // unpaused.
        RequestManager manager = module.getRequestManagerFactory().build(Glide.get(context), lifecycle, Collections::emptySet, context);
        assertTrue(listeners.contains(manager));
        assertFalse(manager.isPaused());
    }

    // handlers
    @Test
    public void taskQueueCutsShortForEqualPriorityAndMakesLowerWait() {
        List<String> events = new ArrayList<>();
        // The queue is a singleton, so the final hasPending check confirms it drained after all
        // three tasks.
        TaskQueueHandler queue = TaskQueueHandler.getInstance();
        queue.enqueue(task("A", 1, events));
        queue.enqueue(task("B", 1, events));
        queue.enqueue(task("C", 0, events));
        // Trace: A starts, then B, with equal priority, cuts A short at once, so only B is
        // running. After B's 1000 ms, B ends and the lower-priority C starts; after another 1000
        // ms, C ends.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start A", "end A", "start B"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(List.of("start A", "end A", "start B", "end B", "start C"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("end C", events.get(5));
        assertFalse(queue.hasPending());
    }

    /**
     * Each task lasts a fixed 1000 ms; reset logs its start, onFinish logs its end, and resolve
     * returns the task itself.
     */
    static QueueTask task(String name, int priority, List<String> events) {
        return new QueueTask() {
            public QueueTask resolve() {
                return this;
            }

            public int getPriority() {
                return priority;
            }

            public long getDuration() {
                return 1000;
            }

            public void reset() {
                events.add("start " + name);
            }

            public void onFinish() {
                events.add("end " + name);
            }
        };
    }

    @Test
    public void mainHandlerRunsPostsFromOtherThreadsOnTheMainThread() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        // The post is made from a worker thread. Joining the worker before idling guarantees the
        // message is queued, so idle() runs it on the main looper's thread.
        Thread worker = new Thread(() -> MainHandler.getInstance().post(() -> ran.set(Thread.currentThread())));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran.get());
    }

    // small utils
    @Test
    public void pathInterpolatorFollowsItsQuadraticCurve() {
        // x = t², y = 2t - t² for control point (0,1): x 0.25 is t 0.5, y 0.75
        assertEquals(0.75f, InterpolatorUtils.createPathInterpolator(0f, 1f).getInterpolation(0.25f), 0.01f);
    }

    @Test
    public void directorySizeSumsNestedFilesAndSignIsChecked() throws Exception {
        // File a has 3 bytes and sub/b has 5, so the recursive sum is 8; a missing path gives 0.
        File dir = tmp.newFolder("cache");
        new File(dir, "sub").mkdir();
        try (FileOutputStream a = new FileOutputStream(new File(dir, "a")); FileOutputStream b = new FileOutputStream(new File(dir, "sub/b"))) {
            a.write(new byte[3]);
            b.write(new byte[5]);
        }
        assertEquals(8, FileSizeUtils.getDirectorySize(dir));
        assertEquals(0, FileSizeUtils.getDirectorySize(new File(dir, "none")));
        assertTrue(NegativeCheck.isNegative(-1));
        assertFalse(NegativeCheck.isNegative(0));
    }

    @Test
    public void aesDecryptsBase64AndCutsAtDollar() throws Exception {
        // A 16-byte key selects AES-128, and the 16-byte plaintext fills exactly one ECB block, so
        // NoPadding works. decrypt Base64-decodes the input, decrypts it and keeps the text before
        // '$'. The empty key and the five-character key both return an empty string rather than
        // throwing.
        String key = "0123456789abcdef";
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        byte[] sealed = java.util.Base64.getEncoder().encode(cipher.doFinal("hello$0000000000".getBytes(StandardCharsets.UTF_8)));
        assertEquals("hello", AesDecryptUtil.decrypt(sealed, key));
        assertEquals("", AesDecryptUtil.decrypt(sealed, ""));
        assertEquals("", AesDecryptUtil.decrypt(sealed, "short"));
    }

    // NewbieGuide
    @Test
    public void listenerFragmentForwardsItsLifecycle() {
        List<String> events = new ArrayList<>();
        ListenerFragment fragment = new ListenerFragment();
        fragment.setListener(new LifecycleListener() {
            public void onStart() {
                events.add("start");
            }

            public void onStop() {
                events.add("stop");
            }

            public void onDestroyView() {
                events.add("destroyView");
            }

            public void onDestroy() {
                events.add("destroy");
            }
        });
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The fragment is added headless under a tag and committed at once, so onStart fires
        // because the activity has already started.
        controller.get().getFragmentManager().beginTransaction().add(fragment, "guide").commitNow();
        // Pausing, stopping and destroying the activity drives the fragment's own callbacks, which
        // the listener records in the order start, stop, destroyView, destroy.
        controller.pause().stop().destroy();
        assertEquals(List.of("start", "stop", "destroyView", "destroy"), events);
    }
}
