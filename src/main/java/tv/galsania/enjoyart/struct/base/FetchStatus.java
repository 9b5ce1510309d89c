package tv.galsania.enjoyart.struct.base;

public enum FetchStatus {
    /**
     * Default status.
     */
    Status_Init,
    /**
     * Currently requesting.
     */
    Status_Fetching,
    /**
     * isNotNew() groups Status_Old with Status_Init.
     */
    Status_Old,
    /**
     * Return and succeeded.
     */
    Status_Success,
    /**
     * Return and error.
     */
    Status_ResultError,
    /**
     * isReturned() counts Status_Empty as a returned result.
     */
    Status_Empty,
    /**
     * Error happened when firing request.
     */
    Status_RequestFailure
}
