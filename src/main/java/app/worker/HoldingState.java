/*
 * Mutable holder whose name, config and item list MixedTaskRunner's kind 2 job reads together.
 */
package app.worker;

import java.util.List;

import app.worker.u_2;

public final class HoldingState implements w1.f_2 {
    public String name;
    public u_2.e_2 config;
    public List<Object> items;
}
