/*
 * Single-method interface whose method a receives a q_2 task.
 */
package app.tasks;

public interface p_2 {

	void a(q_2 task);

}
