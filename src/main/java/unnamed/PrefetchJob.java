/*
 * Schedules asynchronous fetch work on an injected task executor. fetch either returns the shared
 * empty snapshot at once or queues a PrefetchTask that gets this job. createTask wraps one named
 * query list in a FetchRunnable, runs it, may bound it with a timeout set by a flag, and routes
 * failures through an ErrorHandler. addTasks builds one such task per request spec. All
 * collaborators come through the constructor and stay in public final fields, which the runnables
 * can read through the job they receive.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class PrefetchJob implements Fetchable {
    /**
     * Holds an empty JSON array string and an empty Bundle, and is returned whenever fetch skips
     * real work.
     */
    public static final ConfigSnapshot EMPTY =
            new ConfigSnapshot(new JSONArray().toString(), new Bundle());

    public final TaskExecutor executor;
    public final ScheduledExecutorService scheduledExecutor;
    public final String name;
    public final RequestConfig requestConfig;
    public final Context context;
    public final AppInfo appInfo;
    public final ConfigModel configModel;
    public final Clock clock;
    public final EventLogger eventLogger;
    /**
     * A value of 2 makes fetch return EMPTY without queuing anything.
     */
    public final int requestType;

    public PrefetchJob(
            TaskExecutor taskExecutor,
            ScheduledExecutorService scheduledExecutorService,
            String name,
            RequestConfig requestConfig,
            Context context,
            AppInfo appInfo,
            ConfigModel configModel,
            Clock clock,
            EventLogger eventLogger,
            int requestType) {
        this.executor = taskExecutor;
        this.scheduledExecutor = scheduledExecutorService;
        this.name = name;
        this.requestConfig = requestConfig;
        this.context = context;
        this.appInfo = appInfo;
        this.configModel = configModel;
        this.clock = clock;
        this.eventLogger = eventLogger;
        this.requestType = requestType;
    }

    @Override
    public final int getCapacity() {
        return 32;
    }

    /**
     * The returned future is a catching wrapper, so failures are handed to ErrorHandler(name)
     * rather than passed straight through.
     */
    public final PendingResult createTask(
            String name, List queries, Bundle bundle, boolean enabled, boolean required) {
        ListenableTask task =
                new ListenableTask(new FetchRunnable(this, name, queries, bundle, enabled, required));
        Executor executor = this.executor;
        executor.execute(task);
        PendingResult result = PendingResult.from(task);
        // Apply a timeout unless the flag turns it off
        if (!((Boolean) FlagSource.INSTANCE.flags.get(Flags.TIMEOUT_DISABLED)).booleanValue()) {
            result =
                    (PendingResult)
                            Futures.withTimeout(
                                    result,
                                    ((Long) FlagSource.INSTANCE.flags.get(Flags.TIMEOUT_MS)).longValue(),
                                    TimeUnit.MILLISECONDS,
                                    this.scheduledExecutor);
        }
        // The timeout is applied before catching, so a timeout failure also reaches the
        // ErrorHandler, which runs on the same executor as the task.
        return Futures.catching(result, Throwable.class, new ErrorHandler(name), executor);
    }

    public final void addTasks(ArrayList tasks, Map specs) {
        // Adds one task per map entry in iteration order, and an empty map adds none. Keys are
        // ignored, and each task is named by its spec's name.
        for (Map.Entry entry : (Set<Map.Entry>) specs.entrySet()) {
            RequestSpec requestSpec = (RequestSpec) entry.getValue();
            String specName = requestSpec.name;
            Bundle extras = this.appInfo.settings.extras;
            // With no extras in the settings, or no entry for this name, the task gets a null
            // bundle.
            Bundle bundle = extras != null ? extras.getBundle(specName) : null;
            tasks.add(
                    createTask(
                            specName,
                            Collections.singletonList(requestSpec.query),
                            bundle,
                            requestSpec.enabled,
                            requestSpec.required));
        }
    }

    @Override
    public final ResultFuture fetch() {
        // Checked before the allowlist, so type 2 never reads the flags or the settings.
        if (this.requestType == 2) {
            return Futures.immediateResult(EMPTY);
        }
        AppInfo appInfo = this.appInfo;
        // Only proceed when the normalized value is on the configured comma-separated list
        if (appInfo.isLimited
                && !Arrays.asList(
                                ((String) FlagSource.INSTANCE.flags.get(Flags.ALLOWLIST))
                                        .split(","))
                        .contains(UrlUtils.normalize(UrlUtils.fromSettings(appInfo.settings)))) {
            return Futures.immediateResult(EMPTY);
        }
        // Unlike createTask, this task gets no timeout or error handling, and the task itself is
        // returned as the future.
        ListenableTask task = new ListenableTask(new PrefetchTask(this));
        this.executor.execute(task);
        return task;
    }
}
