/*
 * Orders Long values ascending by natural order; the stored activity reference plays no part in
 * compare.
 */
package com.mivirel.app.ui;

import java.util.Comparator;

class LongComparator
  implements Comparator<Long>
{
  final QuickPeiziActivity activity;

  LongComparator(QuickPeiziActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int compare(Long first, Long second)
  {
    return first.compareTo(second);
  }
}
