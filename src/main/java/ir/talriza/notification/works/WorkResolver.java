/*
 * Maps a job name string to the worker class WorkManager should run for it.
 */
package ir.talriza.notification.works;

import androidx.work.ListenableWorker;

import ir.talriza.core.AdadException;

public final class WorkResolver
{
  public static Class<? extends ListenableWorker> getWorkerClass(String jobName)
  {
    int i = -1;
    // The hash only narrows the branch; equals confirms the name, so a different string with the
    // same hash falls to the default. A null name throws NullPointerException here.
    switch (jobName.hashCode())
    {
    case 1164413677: 
      if (jobName.equals("SHOW_NOTIFICATION")) {
        i = 1;
      }
      break;
    case 646758482: 
      if (jobName.equals("FETCH_NOTIFICATION_AD")) {
        i = 0;
      }
      break;
    case -154296627: 
      if (jobName.equals("SEND_ACTION")) {
        i = 2;
      }
      break;
    }
    switch (i)
    {
    case 0: 
      return FetchAdWork.class;
    case 1: 
      return ShowNotificationWork.class;
    case 2: 
      return SendActionWork.class;
    default: 
      // Any unrecognised name, including one that differs only in case, throws AdadException that
      // includes the name.
      throw new AdadException("Can't find work a for this jobName -> ".concat(String.valueOf(jobName)));
    }
  }
}
