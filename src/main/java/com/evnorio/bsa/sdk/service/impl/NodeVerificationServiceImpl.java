/*
 * Keeps an in-memory list of key and value pairs per channel key for checking node verification
 * requests. addVerificationModel first drops entries older than a day, then updates the entry for
 * the key in place or appends a new one. isVerification looks for an exact key and value match and
 * does no pruning, so stale entries remain until the next add.
 */
package com.evnorio.bsa.sdk.service.impl;

import com.evnorio.bsa.sdk.service.able.NodeVerificationServiceable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class NodeVerificationServiceImpl implements NodeVerificationServiceable {
    /**
     * At most one node per key, because addVerificationModel updates an existing key instead of
     * appending a second node.
     */
    public ArrayList verificationNodes = new ArrayList();

    public class VerificationNode {
        public VerificationNode(String key, String value) {
            this.key = key;
            this.value = value;
            // createdAt is set only at construction, so the expiry age counts from the first
            // insert and not from later value updates.
            this.createdAt = new Date();
        }

        public VerificationNode(String apiKey, String channelKey, String nodeKey, String verifyKey, String sotpMachineKey, String value) {
            this.createdAt = new Date();
        }

        public String key;
        public String value;
        public Date createdAt;
    }

    @Override
    public void addVerificationModel(String channel_key, String value) {
        Date currentDate = new Date();
        if (verificationNodes.size() != 0) {
            Iterator nodeIterator = verificationNodes.iterator();
            while (nodeIterator.hasNext()) {
                VerificationNode node = (VerificationNode) nodeIterator.next();
                // Age in whole days, truncated by integer division. A node 47 hours old gives 1
                // and is kept, and one 48 hours old gives 2 and is removed. Math.abs also removes
                // nodes dated 2 or more days in the future.
                long diff = (currentDate.getTime() - node.createdAt.getTime()) / (24 * 60 * 60 * 1000);
                if (Math.abs(diff) > 1L) {
                    nodeIterator.remove();
                }
            }
        }

        boolean isFound = false;
        Iterator it = this.verificationNodes.iterator();
        while (it.hasNext()) {
            VerificationNode node = (VerificationNode) it.next();
            // Compared as node.key.equals(channel_key), so a null channel_key never matches a
            // stored key.
            if (node.key.equals(channel_key)) {
                isFound = true;
                node.value = value;
                break;
            }
        }

        if (!isFound) {
            this.verificationNodes.add(new VerificationNode(channel_key, value));
        }
    }

    @Override
    public boolean isVerification(String channel_key, String value) {
        boolean isFound = false;

        Iterator it = this.verificationNodes.iterator();
        while (it.hasNext()) {
            VerificationNode node = (VerificationNode) it.next();
            if (node.key.equals(channel_key)) {
                // Both key and value must match. A stored key with a different value yields false.
                if (node.value.equals(value)) {
                    isFound = true;
                    break;
                }
            }
        }

        return isFound;
    }
}
