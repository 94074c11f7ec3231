% Resolution over clauses, lists of literals a or neg(a).

:- op(610, fy, ~).
:- op(620, xfy, ^).
:- op(630, xfy, v).
:- op(630, xfy, !).
:- op(640, xfy, -->).
:- op(650, xfy, <->).
:- op(650, xfy, +).

% rev_sort_list(+Clauses, -Sorted): literals sorted without repeats, repeated clauses dropped,
% the clauses sorted and the list reversed (its last clause is clause 1)
rev_sort_list(Clauses, Sorted) :-
    maplist(sort, Clauses, Cs),
    sort(Cs, Cs1),
    reverse(Cs1, Sorted).

% resolve(+Clauses, -Steps): Clauses as rev_sort_list gives them; each step is [J, I, R],
% R the resolvent of clauses I < J, numbered after the clauses and the earlier resolvents.
% It stops at the empty clause [] or when no new resolvent can be made.
resolve(Clauses, Steps) :-
    reverse(Clauses, Cs),
    findall(N-C, nth1(N, Cs, C), Numbered),
    length(Cs, Last),
    saturate(Numbered, Last, Steps).

saturate(Numbered, Last, Steps) :-
    (   member(I-CI, Numbered),
        member(J-CJ, Numbered),
        I < J,
        resolvent(CI, CJ, R),
        \+ tautological(R),
        \+ memberchk(_-R, Numbered)
    ->  Next is Last + 1,
        Steps = [[J, I, R]|Rest],
        (   R == []
        ->  Rest = []
        ;   append(Numbered, [Next-R], Numbered1),
            saturate(Numbered1, Next, Rest)
        )
    ;   Steps = []
    ).

resolvent(CI, CJ, R) :-
    select(L, CI, RI),
    opposite(L, M),
    select(M, CJ, RJ),
    append(RI, RJ, R0),
    sort(R0, R).

opposite(neg(A), A) :- !.
opposite(A, neg(A)).

tautological(C) :- member(neg(A), C), memberchk(A, C).
