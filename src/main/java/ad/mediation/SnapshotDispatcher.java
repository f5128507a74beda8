package ad.mediation;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Routes download snapshots to single-thread workers, so all snapshots of one task are handled in
 * arrival order on one thread.
 */
public class SnapshotDispatcher {

    public final List<FlowWorker> flows;
    public final MessageSnapshotFlow.MessageReceiver callback;

    public SnapshotDispatcher(int poolSize, MessageSnapshotFlow.MessageReceiver callback) {
        this.callback = callback;
        flows = new ArrayList<>();
        for (int i = 0; i < poolSize; ++i) {
            flows.add(new FlowWorker(i));
        }
    }

    // Snapshots of one task stay on the same flow; a new task goes to an idle or the least loaded flow.
    public void dispatch(final MessageSnapshot snapshot) {
        FlowWorker flow = null;
        try {
            // Lookup and assignment happen under one lock, so two snapshots of the same new task
            // cannot land on different workers.
            synchronized (flows) {
                int id = snapshot.getId();
                for (FlowWorker finder : flows) {
                    if (finder.taskIds.contains(id)) {
                        flow = finder;
                        break;
                    }
                }
                if (flow == null) {
                    // The first idle worker wins. Otherwise the worker with the fewest pending
                    // entries is chosen, and ties go to the earlier index. For example, sizes
                    // [2,1,1] pick index 1.
                    for (FlowWorker finder : flows) {
                        if (finder.taskIds.size() <= 0) {
                            flow = finder;
                            break;
                        }
                        if (flow == null) {
                            flow = finder;
                        } else if (finder.taskIds.size() < flow.taskIds.size()) {
                            flow = finder;
                        }
                    }
                }
                // The id is added once per snapshot, so taskIds counts queued snapshots rather
                // than distinct tasks. A task stays pinned while any of its snapshots are pending.
                flow.addTaskId(id);
            }
        } finally {
            // The snapshot is queued outside the lock, so callbacks never run while flows is held.
            flow.dispatchSnapshot(snapshot);
        }
    }

    public class FlowWorker {
        public final Executor executor;
        public final List<Integer> taskIds = new ArrayList<>();

        public FlowWorker(int index) {
            // One thread per worker is what keeps the order of snapshots within a task.
            executor = ThreadPools.newFixedPool(1, "Flow-" + index);
        }

        public void addTaskId(int id) {
            taskIds.add(id);
        }

        public void dispatchSnapshot(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.receive(snapshot);
                    // One occurrence is removed only after the callback, so the task's pin lasts
                    // until its last queued snapshot has been handled. The removal takes the same
                    // lock as dispatch, which reads and adds to this list.
                    synchronized (flows) {
                        taskIds.remove((Integer) snapshot.getId());
                    }
                }
            });
        }
    }
}
