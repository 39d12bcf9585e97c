/*
 * Tests BatchWorker through a subclass that doubles numbers. Requests are submitted as
 * RequestEvents whose source callback receives the response. Each test waits on a latch and then
 * checks each number's answer, the result listener, the batch sizes, and how non-request events,
 * null requests and null batch results are handled.
 */
package app.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.event.RequestEvent;
import app.core.event.ResultListener;
import app.core.model.state.ResultEvent;
import app.core.processing.result.Response;
import app.core.processing.result.ResponseCallback;
import app.core.request.Request;
import framework.event.Event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class BatchWorkerTest {
    private static class Number implements Request {
        final int value;

        Number(int value) {
            this.value = value;
        }
    }

    /** Doubles each number, or answers every batch with null. */
    private static class Doubler extends BatchWorker {
        /**
         * A copy-on-write list is used because processBatch may run on a thread other than the
         * test's.
         */
        final List<Integer> batchSizes = new CopyOnWriteArrayList<Integer>();
        final boolean answer;

        Doubler(boolean answer) {
            this.answer = answer;
        }

        /**
         * Each batch holds at most two requests; the first test checks every recorded size against
         * this limit.
         */
        public int getBatchSize() {
            return 2;
        }

        public long getIdleInterval() {
            return 100;
        }

        protected Response[] processBatch(Request[] reqs) {
            batchSizes.add(reqs.length);
            if(!answer) {
                return null;
            }
            Response[] resp = new Response[reqs.length];
            for(int i=0;i<reqs.length;i++) {
                // Each response carries a ResultEvent whose payload is the doubled value, boxed as
                // an Integer.
                resp[i] = new Response(new ResultEvent(this, ((Number)reqs[i]).value * 2));
            }
            return resp;
        }
    }

    /** Records each response under the number it answers. */
    private static class Callbacks {
        final Map<Integer, Object> responses = new ConcurrentHashMap<Integer, Object>();
        final CountDownLatch done;

        Callbacks(int count) {
            done = new CountDownLatch(count);
        }

        RequestEvent request(final int value, Request request) {
            return new RequestEvent(new ResponseCallback() {
                public void complete(Response response) {
                    // ConcurrentHashMap rejects null values, so a null response is recorded as the
                    // string "null".
                    responses.put(value, response == null ? "null" : response.getResultEvent().getPayload());
                    done.countDown();
                }
            }, request);
        }

        void await() throws InterruptedException {
            // Fails instead of hanging if the callbacks do not all complete within ten seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void requestsAreProcessedInBatches() throws Exception {
        Doubler worker = new Doubler(true);
        final List<Object> results = new CopyOnWriteArrayList<Object>();
        worker.addListener(new ResultListener() {
            public void resultReady(ResultEvent event) {
                results.add(event.getPayload());
            }
        });
        Callbacks callbacks = new Callbacks(5);
        for(int i=1;i<=5;i++) {
            worker.submit(callbacks.request(i, new Number(i)));
        }
        callbacks.await();

        for(int i=1;i<=5;i++) {
            // Payloads are boxed Integers, so they equal the boxed i * 2.
            assertEquals(i * 2, callbacks.responses.get(i));
        }
        // The listener sees one result per request, five in all.
        assertEquals(5, results.size());
        int total = 0;
        for(int size : worker.batchSizes) {
            assertTrue(size <= 2);
            total += size;
        }
        // Five requests split into batches of at most two, so the sizes sum to five however the
        // requests were grouped.
        assertEquals(5, total);
    }

    @Test
    public void nullResultsAndIncompleteRequestsCompleteWithNull() throws Exception {
        Doubler worker = new Doubler(false);
        Callbacks callbacks = new Callbacks(3);
        // A plain Event is not a RequestEvent, and the test expects it to be neither processed nor
        // answered.
        worker.submit(new Event(this, 0, 0, new Number(9)));
        worker.submit(callbacks.request(1, new Number(1)));
        // A request event with no request still completes its callback but does not enter a batch.
        worker.submit(callbacks.request(2, null));
        worker.submit(callbacks.request(3, new Number(3)));
        callbacks.await();

        for(int i=1;i<=3;i++) {
            assertEquals("null", callbacks.responses.get(i));
        }
        int total = 0;
        for(int size : worker.batchSizes) {
            total += size;
        }
        // Only numbers 1 and 3 reach processBatch, and its null return completes both with null.
        assertEquals(2, total);
    }
}
