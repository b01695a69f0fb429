package lifecycle.state;

import androidx.lifecycle.s_2;

import store.StateStore;

/** Interface definition for a state owner. The state is stored using a state store. */
public interface StateOwner extends s_2 {
  /**
   * Retrieves the state store this owner uses.
   *
   * @return the state store
   */
  public abstract StateStore getStore();
}
