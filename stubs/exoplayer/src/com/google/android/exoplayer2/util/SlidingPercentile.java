// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.util.SlidingPercentile (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The weighted percentile of the most recent samples, whose total weight is kept at or below
 * maxWeight by dropping the oldest samples.
 */
public class SlidingPercentile {

  private static final class Sample {
    int index;
    int weight;
    float value;
  }

  private static final Comparator<Sample> INDEX_COMPARATOR = new Comparator<Sample>() {
    @Override
    public int compare(Sample a, Sample b) {
      return a.index - b.index;
    }
  };

  private static final Comparator<Sample> VALUE_COMPARATOR = new Comparator<Sample>() {
    @Override
    public int compare(Sample a, Sample b) {
      return Float.compare(a.value, b.value);
    }
  };

  private final int maxWeight;
  private final ArrayList<Sample> samples = new ArrayList<>();
  private int nextSampleIndex;
  private int totalWeight;

  public SlidingPercentile(int maxWeight) {
    this.maxWeight = maxWeight;
  }

  public void addSample(int weight, float value) {
    Sample sample = new Sample();
    sample.index = nextSampleIndex++;
    sample.weight = weight;
    sample.value = value;
    samples.add(sample);
    totalWeight += weight;
    Collections.sort(samples, INDEX_COMPARATOR);
    while (totalWeight > maxWeight) {
      int excessWeight = totalWeight - maxWeight;
      Sample oldest = samples.get(0);
      if (oldest.weight <= excessWeight) {
        totalWeight -= oldest.weight;
        samples.remove(0);
      } else {
        oldest.weight -= excessWeight;
        totalWeight -= excessWeight;
      }
    }
  }

  /** The value at the given percentile (0 to 1), or NaN with no samples. */
  public float getPercentile(float percentile) {
    ArrayList<Sample> byValue = new ArrayList<>(samples);
    Collections.sort(byValue, VALUE_COMPARATOR);
    float desiredWeight = percentile * totalWeight;
    int accumulatedWeight = 0;
    for (Sample sample : byValue) {
      accumulatedWeight += sample.weight;
      if (accumulatedWeight >= desiredWeight) {
        return sample.value;
      }
    }
    return byValue.isEmpty() ? Float.NaN : byValue.get(byValue.size() - 1).value;
  }
}
