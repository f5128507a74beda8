package ad.mediation;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static class NamedThreadFactory
            implements ThreadFactory
    {

        public final ThreadGroup group;
        public final String namePrefix;
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable)
        {
            // Names run prefix1, prefix2, ...; the count starts at 1 and is shared by all threads
            // of this factory.
            Thread thread = new Thread(group, runnable, namePrefix + threadCount.getAndIncrement(), 0L);
            // Threads are forced non-daemon at normal priority (5), whatever the creating thread
            // had.
            if (thread.isDaemon())
            {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY)
            {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }

        public NamedThreadFactory(String s)
        {
            // Threads join the group of the thread that built the factory.
            group = Thread.currentThread().getThreadGroup();
            namePrefix = FileDownloadUtils.getThreadPoolName(s);
        }
    }

    public ThreadPools()
    {
    }

    public static ThreadPoolExecutor newCachedPool(String s)
    {
        // Cached pool: no core threads and a hand-off queue, so each task runs at once on an idle
        // or new thread; idle threads exit after 15 seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(s));
    }

    public static ThreadPoolExecutor newFixedPool(int i, String s)
    {
        return newFixedPoolWithQueue(i, new LinkedBlockingQueue<Runnable>(), s);
    }

    public static ThreadPoolExecutor newFixedPoolWithQueue(int i, LinkedBlockingQueue<Runnable> linkedblockingqueue, String s)
    {
        // Core and max are both i, so the unbounded queue holds extra work instead of growing the
        // pool.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(i, i, 15L, TimeUnit.SECONDS, linkedblockingqueue, new NamedThreadFactory(s));
        // Lets even core threads exit after 15 idle seconds, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
