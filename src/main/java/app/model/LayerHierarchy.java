/*
 * Declares attachLayer, which takes layer paths, an index and a list, and a generic setValue with
 * a callback.
 */
package app.model;

import app.value.ValueCallback;

import java.util.List;

public interface LayerHierarchy {

  void attachLayer(LayerPath xLayer, int i, List<LayerPath> list, LayerPath yLayer);

  <T> void setValue(T value, ValueCallback callback);
}
