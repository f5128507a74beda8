/*
 * Builds thread pool executors whose threads are named after a pool name. NamedThreadFactory puts
 * each thread in the creating thread's group and names it with a prefix from
 * FileDownloadUtils.getThreadPoolName plus a running count starting at 1. Its threads are always
 * non-daemon and run at normal priority. newCachedPool grows without limit and hands each task
 * straight to a thread. The fixed pools queue extra tasks and let even core threads exit after 15
 * idle seconds.
 */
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
        /**
         * Shared by every thread this factory creates, so numbers stay unique even when threads
         * are created concurrently.
         */
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable)
        {
            Thread thread = new Thread(group, runnable, namePrefix + threadCount.getAndIncrement(), 0L);
            // A new thread inherits daemon status and priority from its creator, so both are reset
            // to keep pool threads independent of whichever thread triggered their creation.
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

        public NamedThreadFactory(String poolName)
        {
            group = Thread.currentThread().getThreadGroup();
            namePrefix = FileDownloadUtils.getThreadPoolName(poolName);
        }
    }

    public ThreadPools()
    {
    }

    public static ThreadPoolExecutor newCachedPool(String poolName)
    {
        // Core size 0 and a SynchronousQueue mean each task goes to an idle thread or a new one; a
        // burst of 50 tasks with no idle thread starts 50 threads, and idle ones end after 15
        // seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(poolName));
    }

    public static ThreadPoolExecutor newFixedPool(int poolSize, String poolName)
    {
        return newFixedPoolWithQueue(poolSize, new LinkedBlockingQueue<Runnable>(), poolName);
    }

    public static ThreadPoolExecutor newFixedPoolWithQueue(int poolSize, LinkedBlockingQueue<Runnable> queue, String poolName)
    {
        // Core and max are both poolSize, so the unbounded queue holds extra work instead of growing the
        // pool.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 15L, TimeUnit.SECONDS, queue, new NamedThreadFactory(poolName));
        // With core timeout allowed, an idle pool shrinks to zero threads after 15 seconds, and
        // new threads start on the next submit.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
