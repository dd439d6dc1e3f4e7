/*
 * Runs submitted Runnables one at a time, in submission order, on a single background thread owned
 * by a lazily created singleton. stop() ends that thread and drops the singleton, so the next
 * getInstance() builds a fresh queue and thread.
 */
package com.tg.zhuandekuai.util.taskqueue;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 后台任务队列：一个工作线程按放入顺序执行任务
 */
public class TaskQueueThread {
    private static TaskQueueThread instance;
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    /**
     * The thread is created with the instance but started only in getInstance, exactly once per
     * instance.
     */
    private final Thread worker = new Thread(this::loop, "TaskQueueThread");
    /**
     * volatile so the worker sees the false that stop() writes from another thread.
     */
    private volatile boolean running = true;

    public static synchronized TaskQueueThread getInstance() {
        if (instance == null) {
            instance = new TaskQueueThread();
            instance.worker.start();
        }
        return instance;
    }

    /**
     * 结束工作线程，未执行的任务丢弃；之后的getInstance()会启动新线程
     */
    public static synchronized void stop() {
        if (instance != null) {
            instance.running = false;
            // Interrupting wakes a worker blocked in take(), which then throws and leaves the
            // loop.
            instance.worker.interrupt();
            instance = null;
        }
    }

    public void put(Runnable task) {
        queue.add(task);
    }

    private void loop() {
        try {
            // The flag also ends the loop when a job swallowed the interrupt.
            while (running) {
                queue.take().run();
            }
        } catch (InterruptedException e) {
            // stop() was called
        }
    }
}
