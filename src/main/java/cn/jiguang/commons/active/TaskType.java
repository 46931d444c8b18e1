/*
 * Chooses the executor pool; NETWORK is the only type and goes to the network threads.
 */
package cn.jiguang.commons.active;

enum TaskType {
    NETWORK
}
