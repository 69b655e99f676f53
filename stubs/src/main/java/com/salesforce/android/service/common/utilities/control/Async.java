// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.service.common.utilities.control;

/**
 * The outcome of an operation: a result, progress, completion, cancellation or an error. Handlers
 * added after the outcome is known are called at once.
 */
public final class Async<T> {
    public interface ResultHandler<T> { void handleResult(Async<?> operation, T result); }
    public interface ErrorHandler { void handleError(Async<?> operation, Throwable throwable); }
    public interface CompletionHandler { void handleComplete(Async<?> operation); }
    public interface CancelHandler { void handleCancel(Async<?> operation); }
    public interface ProgressHandler { void handleProgress(Async<?> operation, float progress); }

    private final java.util.List<ResultHandler<T>> resultHandlers = new java.util.ArrayList<>();
    private final java.util.List<ErrorHandler> errorHandlers = new java.util.ArrayList<>();
    private final java.util.List<CompletionHandler> completionHandlers = new java.util.ArrayList<>();
    private final java.util.List<CancelHandler> cancelHandlers = new java.util.ArrayList<>();
    private final java.util.List<ProgressHandler> progressHandlers = new java.util.ArrayList<>();
    private boolean hasResult;
    private T result;
    private Throwable error;
    private boolean complete;
    private boolean cancelled;

    public static <T> Async<T> create() { return new Async<>(); }

    public static <T> Async<T> ofResult(T value) { return Async.<T>create().setResult(value).complete(); }

    public static <T> Async<T> ofError(Throwable throwable) { return Async.<T>create().setError(throwable); }

    public synchronized Async<T> onResult(ResultHandler<T> handler) {
        resultHandlers.add(handler);
        if (hasResult) handler.handleResult(this, result);
        return this;
    }

    public synchronized Async<T> onError(ErrorHandler handler) {
        errorHandlers.add(handler);
        if (error != null) handler.handleError(this, error);
        return this;
    }

    public synchronized Async<T> onComplete(CompletionHandler handler) {
        completionHandlers.add(handler);
        if (complete) handler.handleComplete(this);
        return this;
    }

    public synchronized Async<T> onCancel(CancelHandler handler) {
        cancelHandlers.add(handler);
        if (cancelled) handler.handleCancel(this);
        return this;
    }

    public synchronized Async<T> onProgress(ProgressHandler handler) {
        progressHandlers.add(handler);
        return this;
    }

    public synchronized Async<T> setResult(T value) {
        hasResult = true;
        result = value;
        for (ResultHandler<T> handler : new java.util.ArrayList<>(resultHandlers)) handler.handleResult(this, value);
        return this;
    }

    public synchronized Async<T> setProgress(float progress) {
        for (ProgressHandler handler : new java.util.ArrayList<>(progressHandlers)) handler.handleProgress(this, progress);
        return this;
    }

    public synchronized Async<T> setError(Throwable throwable) {
        error = throwable;
        for (ErrorHandler handler : new java.util.ArrayList<>(errorHandlers)) handler.handleError(this, throwable);
        return this;
    }

    public synchronized Async<T> complete() {
        complete = true;
        for (CompletionHandler handler : new java.util.ArrayList<>(completionHandlers)) handler.handleComplete(this);
        return this;
    }

    public synchronized Async<T> cancel() {
        cancelled = true;
        for (CancelHandler handler : new java.util.ArrayList<>(cancelHandlers)) handler.handleCancel(this);
        return this;
    }
}
