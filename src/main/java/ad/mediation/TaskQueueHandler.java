/*
 * Runs queued tasks one at a time, each for its own duration. The head task is reset, and a
 * delayed message finishes it after getDuration; finishTask then removes it, calls onFinish and
 * starts the next task. A newly added task can cut short the running one only when the queue holds
 * exactly two tasks and the new task's priority is at least the head's. When the next task is
 * chosen, a head followed by a task of equal or higher priority is dropped without being run or
 * finished.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.LinkedList;

//采用Handler机制进行时间上的控制
public class TaskQueueHandler extends Handler {

    public static class InstanceHolder {
        /**
         * Created on the first getInstance call; the no-argument Handler constructor binds to that
         * thread's looper and throws if the thread has none.
         */
        public static final TaskQueueHandler instance = new TaskQueueHandler();

        public static TaskQueueHandler getInstance(){
            return instance;
        }
    }

    public static TaskQueueHandler getInstance(){
        return InstanceHolder.getInstance();
    }


    private final int MSG_SHOW_TASK = 2;
    /**
     * The head of the list is the task currently running.
     */
    public final LinkedList<QueueTask> queue = new LinkedList<>();


    public void enqueue(QueueTask f_task){
        if(f_task == null){
            return;
        }

        // The task is asked for the instance to queue, and a null result is dropped.
        QueueTask v_task = f_task.resolve();
        if(v_task == null){
            return;
        }

        addAndSchedule(v_task);
    }

    public TaskQueueHandler(){
    }

    public final void addAndSchedule(@NonNull QueueTask f_task) {
        // Read before adding, so it tells whether a task was already running.
        boolean v_entered = hasPending();
        queue.add(f_task);

        if (v_entered) {
            //只有任务数量为2才需要处理
            if(queue.size() == 2){
                QueueTask task = queue.peek();
                //如果新加入的任务权重高(或相等)于等待中的任务，立即打断
                if(f_task.getPriority() >= task.getPriority()){
                    // Finishes the running head at once; processNext then starts the new task. For
                    // example, a head with priority 1 is cut short by a new task with priority 3,
                    // while a new task with priority 0 waits for the head's full duration.
                    scheduleNow(task);
                }
            }
        } else {
            processNext();
        }
    }

    //启动任务计时
    public final void scheduleDelayed(QueueTask task){
        //移除上一条消息
        removeMessages(MSG_SHOW_TASK);
        //构建带任务的消息
        Message msg = obtainMessage(MSG_SHOW_TASK);
        msg.obj = task;
        //发送延迟消息
        sendMessageDelayed(msg, task.getDuration());
    }

    //立即结束当前任务
    public final void scheduleNow(QueueTask task){
        //移除上一条消息
        removeMessages(MSG_SHOW_TASK);
        //构建带任务的消息
        Message msg = obtainMessage(MSG_SHOW_TASK);
        msg.obj = task;
        //发送即时消息
        sendMessage(msg);
    }

    //重置并开始任务
    public final void resetAndSchedule(@NonNull QueueTask task){
        //开始前重置
        task.reset();
        scheduleDelayed(task);
    }

    //任务循环核心
    @Override
    public void handleMessage(Message msg) {
        if (msg == null){
            return;
        }
        switch (msg.what){
            case MSG_SHOW_TASK:{
                //任务完成
                finishTask((QueueTask)msg.obj);
                break;
            }
            default:{

            }
        }
    }

    public final boolean hasPending() {
        return queue.size() > 0;
    }

    /**
     * Any task object can be passed here, and removing one that is no longer queued does nothing
     * to the list.
     */
    public final void finishTask(QueueTask task){
        //移除自己并通知
        queue.remove(task);
        task.onFinish();
        processNext();
    }

    public final void processNext() {
        if(queue.isEmpty()){
            return;
        }
        //查看第一个任务并开始
        QueueTask head = queue.peek();
        if(head == null){
            //删除第一个无效的任务
            queue.poll();
            //重新处理下一个
            processNext();
            return;
        }

        // Queue [A(2), B(2)]: A is removed without onFinish, and B is considered next.
        if(queue.size() > 1){
            //判断第二个任务的优先级
            QueueTask second = queue.get(1);
            if(second.getPriority() >= head.getPriority()){
                queue.remove(head);
                //重新处理下一个
                processNext();
            }
            else{
                //开始第一个任务
                resetAndSchedule(head);
            }
        }
        else{
            //开始第一个任务
            resetAndSchedule(head);
        }
    }

}
