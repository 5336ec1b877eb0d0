/*
 * Wraps a worker task so that, on whatever thread runs it, the task is bound to its service, added
 * to the shared tasks list and shown by the notifier, then run. Afterwards it is always unlisted
 * and its notification cancelled.
 */
package net.renvano.app.service;

/**
 * Runs a task on the worker service's threads, keeping it in the service's list while it runs.
 */
public class TaskRunnable implements Runnable
{
    public final WorkerService service;
    public final WorkerService.WorkerTask task;

    public TaskRunnable(WorkerService service, WorkerService.WorkerTask task)
    {
        this.service = service;
        this.task = task;
    }

    @Override
    public void run()
    {
        task.service = service;
        // tasks is shared with other runners, so each add and remove locks on it.
        synchronized (service.tasks) {
            service.tasks.add(task);
        }
        service.notifier.show(task);
        try {
            task.onRun();
        } catch (Exception e) {
            // A failing task is only logged, so the cleanup runs and the thread goes on.
            e.printStackTrace();
        } finally {
            synchronized (service.tasks) {
                service.tasks.remove(task);
            }
            // Cancels using the task's hash code as the id, with no tag.
            service.notifier.notifications.manager.cancel(null, task.hashCode());
        }
    }
}
