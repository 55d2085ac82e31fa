/*
 * Base WorkManager worker that gives subclasses a single mapping from the SDK's JobResult to a
 * WorkManager Result.
 */
package ir.talriza.notification.works;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ir.talriza.core.AdadException;
import ir.talriza.core.work.JobResult;

public abstract class AdadWork
  extends Worker
{
  public AdadWork(@NonNull Context context, @NonNull WorkerParameters parameters)
  {
    super(context, parameters);
  }
  
  protected static Result toWorkResult(JobResult jobResult)
  {
    // FAILURE, SUCCESS and RETRY map to the matching Result. Any other constant throws
    // AdadException, and a null argument throws NullPointerException at the switch.
    switch (jobResult)
    {
    case FAILURE: 
      return Result.failure();
    case SUCCESS: 
      return Result.success();
    case RETRY: 
      return Result.retry();
    default: 
      throw new AdadException("Can't match job result to worker result");
    }
  }
}
